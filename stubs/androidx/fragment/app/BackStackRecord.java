// Stand-in for AndroidX Fragment: the back stack record, with doAddOp and commitInternal.
package androidx.fragment.app;

public final class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager manager) {
        super(manager);
    }

    /** Op 1 adds, 2 replaces. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        op(opcmd, containerViewId, fragment, tag);
    }

    public int commitInternal(boolean allowStateLoss) {
        // allowStateLoss is ignored here and every call goes through commit().
        return commit();
    }
}
