// Stand-in for Timber: a logging facade that hands each line to the planted trees (under the minified names callers use).
package timber.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Timber {
    private static final List<Tree> TREES = new ArrayList<>();

    /** The tree dispatcher, as the minified field and as Timber.Forest. */
    public static final Forest a = new Forest();
    public static final Forest Forest = a;

    private Timber() {
    }

    /** Plants a tree. */
    public static void b(Tree tree) {
        if (tree == a) throw new IllegalArgumentException("Cannot plant Timber into itself.");
        synchronized (TREES) {
            TREES.add(tree);
        }
    }

    public static void a(Throwable t) {
        a.prepareLog(Log.ERROR, t, null, null);
    }

    public static void c(Throwable t) {
        a.prepareLog(Log.ERROR, t, null, null);
    }

    public static void e(Throwable t) {
        a.prepareLog(Log.ERROR, t, null, null);
    }

    /** A log destination; subclasses write the formatted line. */
    public abstract static class Tree {
        protected abstract void log(int priority, String tag, String message, Throwable t);

        void prepareLog(int priority, Throwable t, String message, Object[] args) {
            if (message != null && args != null && args.length > 0) message = String.format(message, args);
            if (message == null || message.isEmpty()) {
                if (t == null) return;
                message = Log.getStackTraceString(t);
            } else if (t != null) {
                message = message + "\n" + Log.getStackTraceString(t);
            }
            log(priority, null, message, t);
        }
    }

    /** The minified Forest type: each call goes to every planted tree. */
    public static class a_2 extends Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            for (Tree tree : trees()) tree.log(priority, tag, message, t);
        }

        @Override
        void prepareLog(int priority, Throwable t, String message, Object[] args) {
            for (Tree tree : trees()) tree.prepareLog(priority, t, message, args);
        }

        private static Tree[] trees() {
            synchronized (TREES) {
                return TREES.toArray(new Tree[0]);
            }
        }

        public void a(String message, Object... args) { prepareLog(Log.DEBUG, null, message, args); }
        public void b(String message, Object... args) { prepareLog(Log.ERROR, null, message, args); }
        public void d(String message, Object... args) { prepareLog(Log.DEBUG, null, message, args); }
        public void g(String message, Object... args) { prepareLog(Log.INFO, null, message, args); }
        public void i(String message, Object... args) { prepareLog(Log.INFO, null, message, args); }
        public void k(String message, Object... args) { prepareLog(Log.VERBOSE, null, message, args); }
        public void m(String message, Throwable t, Object... args) { prepareLog(Log.WARN, t, message, args); }
        public void n(String message, Object... args) { prepareLog(Log.WARN, null, message, args); }
        public void w(String message, Object... args) { prepareLog(Log.WARN, null, message, args); }
    }

    public static final class Forest extends a_2 {
    }
}
