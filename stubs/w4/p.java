// Stand-in for Google DataTransport: the SQLite event store; it holds no events here.
package w4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Queries ignore their database argument, unlike DataTransport's SQLiteEventStore, which reads its
 * tables.
 */
public class p {
    public final e f = new e();

    public ArrayList o(SQLiteDatabase database, p4.s_2 context, int limit) {
        return new ArrayList();
    }

    public static Object u(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Iterable<p4.s_2> F() {
        return java.util.Collections.emptyList();
    }

    public interface a_2 {
        Object apply(Object value);
    }

    public static final class b_2 {
        public String a;
        public String b;
    }
}
