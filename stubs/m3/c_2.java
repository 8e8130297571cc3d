// Stand-in for Facebook SDK: the on-device event manager.
package m3;

public final class c_2 {
    public static final c_2 a = new c_2();
    public static boolean h;
}
