// Stand-in for Facebook SDK: the user settings; everything is off here.
package j3;

public final class i0_2 {
    public static final i0_2 a = new i0_2();
    public static final i0_2 h = new i0_2();

    public void d() {
    }

    public boolean a() {
        return false;
    }
}
