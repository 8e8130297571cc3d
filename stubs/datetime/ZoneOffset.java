// Stand-in for the date-time library's (ThreeTen) ZoneOffset; wraps threetenbp's.
package datetime;

public final class ZoneOffset {
    public final org.threeten.bp.ZoneOffset offset;

    public ZoneOffset(org.threeten.bp.ZoneOffset offset) {
        this.offset = offset;
    }
}
