// Stand-in for Facebook SDK: automatic event logging.
package autolog;

public final class AutoLogging {
    public static final String TAG = "AutomaticAnalytics";
}
