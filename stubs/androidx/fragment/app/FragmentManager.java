// Stand-in for AndroidX Fragment: holds an activity's (or a fragment's child) fragments, runs transactions and the back stack, and moves each fragment with its host's lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity activity;
    /** The fragment whose children these are, or null for the activity's manager. */
    final Fragment parent;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = this::executePendingTransactions;
    int state = Fragment.INITIALIZING;
    private boolean executing;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
        if (parent != null) state = parent.state;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    public Fragment findFragmentById(int id) {
        // Searches only the added fragments here, while AndroidX also looks through active
        // fragments, such as those held by the back stack.
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (f.containerId == id) return f;
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (tag != null && tag.equals(f.tag)) return f;
        }
        for (FragmentTransaction record : backStack) {
            for (FragmentTransaction.Op op : record.ops) {
                if (tag != null && tag.equals(op.fragment.tag)) return op.fragment;
            }
        }
        return null;
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    /** Reverses the last transaction put on the back stack (after running the pending ones). */
    public void popBackStack() {
        handler.post(() -> {
            executePendingTransactions();
            if (!backStack.isEmpty()) backStack.remove(backStack.size() - 1).run(true);
        });
    }

    public boolean executePendingTransactions() {
        // A nested call returns false here, while AndroidX throws IllegalStateException when
        // transactions are already being run.
        if (executing) return false;
        executing = true;
        boolean didSomething = false;
        try {
            while (!pending.isEmpty()) {
                pending.remove(0).run(false);
                didSomething = true;
            }
        } finally {
            executing = false;
        }
        return didSomething;
    }

    public boolean execPendingActions(boolean allowStateLoss) {
        // allowStateLoss is ignored here.
        return executePendingTransactions();
    }

    void enqueue(FragmentTransaction record) {
        pending.add(record);
        handler.removeCallbacks(execPending);
        handler.post(execPending);
    }

    void addFragment(Fragment f) {
        if (added.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        if (f.manager != null && f.manager != this) throw new IllegalStateException("Fragment " + f + " is already attached elsewhere");
        f.manager = this;
        added.add(f);
        if (f.hasMenu) activity.invalidateOptionsMenu();
    }

    /** Takes f out; it keeps its instance (view destroyed) while a back stack entry holds it. */
    void removeFragment(Fragment f, boolean keep) {
        added.remove(f);
        if (f.hasMenu) activity.invalidateOptionsMenu();
        moveTo(f, keep ? Fragment.CREATED : Fragment.INITIALIZING);
    }

    /** Moves the host state and every added fragment to state. */
    void dispatch(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(added)) moveTo(f, newState);
    }

    void moveTo(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.manager = this;
                    f.onAttach(activity);
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    if (f.view == null) f.performCreateView(findContainer(f));
                    break;
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.state++;
            if (f.childManager != null) f.childManager.dispatch(f.state);
        }
        while (f.state > target) {
            if (f.childManager != null) f.childManager.dispatch(f.state - 1);
            switch (f.state) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.onDestroy();
                    f.childManager = null;
                    f.manager = null;
                    break;
            }
            f.state--;
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.containerId == 0 || f.inLayout) return null;
        View root = parent != null ? parent.view : activity.getWindow().getDecorView();
        View container = root == null ? null : root.findViewById(f.containerId);
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId) + " for fragment " + f);
        }
        return (ViewGroup) container;
    }

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(added)) {
            if (f.state >= Fragment.CREATED && f.hasMenu) {
                f.onCreateOptionsMenu(menu, inflater);
                show = true;
            }
            if (f.childManager != null) show |= f.childManager.dispatchCreateOptionsMenu(menu, inflater);
        }
        return show;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.state >= Fragment.CREATED && f.hasMenu && f.onOptionsItemSelected(item)) return true;
            if (f.childManager != null && f.childManager.dispatchOptionsItemSelected(item)) return true;
        }
        return false;
    }
}
