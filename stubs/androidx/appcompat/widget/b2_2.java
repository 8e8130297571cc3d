// Stand-in for a minified library helper (name b2_2): joins three strings.
package androidx.appcompat.widget;

public final class b2_2 {
    private b2_2() {
    }

    public static String c(String a, String b, String c) {
        return a + b + c;
    }
}
