// Stand-in for AndroidX Fragment: a piece of UI with its own view and lifecycle, run by its FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = INITIALIZING;
    /** The manager this fragment is added to, and the one that runs its children. */
    FragmentManager manager, childManager;
    Bundle arguments;
    String tag;
    int containerId;
    boolean inLayout, hasMenu;
    View view;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return manager == null ? null : manager.activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public View getView() {
        return view;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final boolean isAdded() {
        return manager != null && manager.added.contains(this);
    }

    public final boolean isResumed() {
        return state >= RESUMED;
    }

    public final FragmentManager getChildFragmentManager() {
        if (manager == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        if (childManager == null) childManager = new FragmentManager(manager.activity, this);
        return childManager;
    }

    public final Fragment getParentFragment() {
        return manager != null ? manager.parent : null;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (this.hasMenu != hasMenu) {
            this.hasMenu = hasMenu;
            if (getActivity() != null) getActivity().invalidateOptionsMenu();
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Creates the view and puts it into container (null for an in-layout fragment or a dialog). */
    void performCreateView(ViewGroup container) {
        // savedInstanceState is always null here because no fragment state is saved, while
        // AndroidX passes the saved state back after the activity is recreated.
        view = onCreateView(LayoutInflater.from(getActivity()), container, null);
        if (view == null) return;
        if (container != null && !inLayout) container.addView(view);
        onViewCreated(view, null);
    }

    void performStart() {
        onStart();
    }

    void performStop() {
        onStop();
    }

    void performDestroyView() {
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (containerId != 0 ? " id=0x" + Integer.toHexString(containerId) : "") + (tag != null ? " tag=" + tag : "") + "}";
    }
}
