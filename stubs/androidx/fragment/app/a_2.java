// Stand-in for AndroidX Fragment: the back stack record (minified name a_2), with the minified doAddOp and commitInternal.
package androidx.fragment.app;

public final class a_2 extends FragmentTransaction {
    public a_2(FragmentManager manager) {
        super(manager);
    }

    /** doAddOp: op 1 adds, 2 replaces. */
    public void f(int containerViewId, Fragment fragment, String tag, int opcmd) {
        op(opcmd, containerViewId, fragment, tag);
    }

    /** commitInternal(allowStateLoss). */
    public int e(boolean allowStateLoss) {
        return commit();
    }
}
