// Stand-in for Firebase Cloud Messaging: the topics store (minified name).
package f9;

public class i0_2 {
    public static int d;
}
