// Stand-in for the date-time library's (ThreeTen) DateTimeFormatterBuilder; builds a threetenbp formatter.
package format;

import org.threeten.bp.format.DateTimeFormatterBuilder;

public final class FormatterBuilder {
    public final DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();

    public FormatterBuilder append(LocalizedPart part) {
        builder.appendLocalized(org.threeten.bp.format.FormatStyle.valueOf(part.style.name()), null);
        return this;
    }

    public Formatter toFormatter() {
        return new Formatter(builder.toFormatter());
    }

    /**
     * A localized date part in the given style.
     */
    public static final class LocalizedPart {
        public final FormatStyle style;

        public LocalizedPart(FormatStyle style) {
            this.style = style;
        }
    }
}
