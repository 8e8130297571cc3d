// Stand-in for the date-time library's (ThreeTen) FormatStyle.
package format;

public enum FormatStyle {
    FULL, LONG, MEDIUM, SHORT
}
