// Stand-in for AndroidX Fragment: a set of add/replace/remove operations run together by the FragmentManager, optionally undone from the back stack.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        /** The fragments a replace took out, put back when it is popped. */
        final ArrayList<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack, committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, 0, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        return op(REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(REMOVE, fragment));
        return this;
    }

    FragmentTransaction op(int cmd, int containerViewId, Fragment fragment, String tag) {
        if (tag != null) {
            if (fragment.tag != null && !tag.equals(fragment.tag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.tag + " now " + tag);
            }
            fragment.tag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.containerId != 0 && fragment.containerId != containerViewId && fragment.manager != null) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.containerId = containerViewId;
        }
        ops.add(new Op(cmd, fragment));
        return this;
    }

    /** Animations are not played here; the call is kept so transactions read the same. */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        // The name is dropped here, while AndroidX keeps it on the back stack entry so entries can
        // be found and popped by name.
        addToBackStack = true;
        return this;
    }

    public int commit() {
        // There is no check for saved host state here, while AndroidX throws when commit() comes
        // after onSaveInstanceState.
        markCommitted();
        manager.enqueue(this);
        return addToBackStack ? manager.backStack.size() : -1;
    }

    public void commitNow() {
        // There is no back stack check here, while AndroidX throws when commitNow() is used on a
        // transaction marked addToBackStack.
        markCommitted();
        run(false);
    }

    private void markCommitted() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
    }

    /** Applies the operations, or undoes them in reverse order when popping. */
    void run(boolean pop) {
        ArrayList<Fragment> shown = new ArrayList<>();
        if (!pop) {
            for (Op op : ops) {
                if (op.cmd == REMOVE) {
                    manager.removeFragment(op.fragment, addToBackStack);
                    continue;
                }
                if (op.cmd == REPLACE) {
                    op.replaced.clear();
                    for (Fragment old : new ArrayList<>(manager.added)) {
                        if (old != op.fragment && old.containerId == op.fragment.containerId) {
                            op.replaced.add(old);
                            manager.removeFragment(old, addToBackStack);
                        }
                    }
                    if (manager.added.contains(op.fragment)) continue;
                }
                manager.addFragment(op.fragment);
                shown.add(op.fragment);
            }
            if (addToBackStack) manager.backStack.add(this);
        } else {
            for (int i = ops.size() - 1; i >= 0; i--) {
                Op op = ops.get(i);
                if (op.cmd == REMOVE) {
                    manager.addFragment(op.fragment);
                    shown.add(op.fragment);
                    continue;
                }
                manager.removeFragment(op.fragment, false);
                for (Fragment old : op.replaced) {
                    manager.addFragment(old);
                    shown.add(old);
                }
            }
        }
        for (Fragment f : shown) manager.moveTo(f, manager.state);
    }
}
