// Stand-in for Timber: a logging facade that hands each line to the planted trees.
package timber.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Timber {
    private static final List<Tree> TREES = new ArrayList<>();

    /** The tree dispatcher. */
    public static final Forest Forest = new Forest();

    private Timber() {
    }

    /** A log destination; subclasses write the formatted line. */
    public abstract static class Tree {
        protected abstract void log(int priority, String tag, String message, Throwable t);

        /**
         * This stub filters nothing by priority or tag, unlike Timber, whose trees first ask
         * isLoggable and drop the line when it answers false.
         */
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

    /** Each call goes to every planted tree. */
    public static final class Forest extends Tree {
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

        public void plant(Tree tree) {
            if (tree == this) throw new IllegalArgumentException("Cannot plant Timber into itself.");
            synchronized (TREES) {
                TREES.add(tree);
            }
        }

        public void v(String message, Object... args) { prepareLog(Log.VERBOSE, null, message, args); }
        public void d(String message, Object... args) { prepareLog(Log.DEBUG, null, message, args); }
        public void i(String message, Object... args) { prepareLog(Log.INFO, null, message, args); }
        public void w(String message, Object... args) { prepareLog(Log.WARN, null, message, args); }
        public void w(Throwable t, String message, Object... args) { prepareLog(Log.WARN, t, message, args); }
        public void e(String message, Object... args) { prepareLog(Log.ERROR, null, message, args); }
        public void e(Throwable t) { prepareLog(Log.ERROR, t, null, null); }
    }
}
