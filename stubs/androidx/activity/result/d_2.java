// Stand-in for a minified library helper (name d_2): starts a StringBuilder with three strings.
package androidx.activity.result;

public final class d_2 {
    private d_2() {
    }

    public static StringBuilder f(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
