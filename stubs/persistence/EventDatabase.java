// Stand-in for Google DataTransport: the event database and its row mapper.
package persistence;

public class EventDatabase {
    public static final EventDatabase STORE = new EventDatabase();

    /** A function over a cursor; the store's own function type. */
    public interface Mapper extends w4.p.a_2 {
    }

    public static final class EventRow {
        public final String name;
        public final String value;

        public EventRow(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
