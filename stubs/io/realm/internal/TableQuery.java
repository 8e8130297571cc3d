// Stand-in for Realm: the conditions and sort order of a query over one model class.
package io.realm.internal;

import io.realm.j0_2;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class TableQuery {
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Boolean> descending = new ArrayList<>();

    /** Condition: the field equals the operand. */
    public void a(OsKeyPathMapping mapping, String field, j0_2 value) {
        equalTo(field, value.a);
    }

    public void equalTo(String field, Object value) {
        fields.add(field);
        values.add(value);
    }

    /** Sorts by the field; an earlier sort field takes precedence over a later one. */
    public void sort(String field, boolean descending) {
        sortFields.add(field);
        this.descending.add(descending);
    }

    public TableQuery copy() {
        TableQuery copy = new TableQuery();
        copy.fields.addAll(fields);
        copy.values.addAll(values);
        copy.sortFields.addAll(sortFields);
        copy.descending.addAll(descending);
        return copy;
    }

    /** The rows that meet every condition, in sort order. */
    public List<Object> find(Class<?> clazz, List<Object> rows) {
        List<Object> found = new ArrayList<>();
        for (Object row : rows) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Util.same(Util.get(row, Util.field(clazz, fields.get(i))), values.get(i));
            }
            if (match) {
                found.add(row);
            }
        }
        Comparator<Object> order = (left, right) -> 0;
        for (int i = 0; i < sortFields.size(); i++) {
            java.lang.reflect.Field field = Util.field(clazz, sortFields.get(i));
            Comparator<Object> byField = (left, right) -> Util.compare(Util.get(left, field), Util.get(right, field));
            order = order.thenComparing(descending.get(i) ? byField.reversed() : byField);
        }
        found.sort(order);
        return found;
    }
}
