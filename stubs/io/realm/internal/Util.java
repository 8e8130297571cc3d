// Stand-in for Realm: model class and field helpers of the in-memory object store.
package io.realm.internal;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class Util {
    private Util() {
    }

    /** The model class of an object's class, its superclass when the class is a proxy. */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        // Only proxy classes give up their superclass here, whereas Realm's own Util returns the
        // superclass whenever it is neither Object nor RealmObject, proxy or not.
        if (RealmObjectProxy.class.isAssignableFrom(clazz) && superclass != null && RealmModel.class.isAssignableFrom(superclass)) {
            return (Class<? extends RealmModel>) superclass;
        }
        return clazz;
    }

    /** The stored fields of a model class, its superclasses' included. */
    public static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The field marked @PrimaryKey, or null. */
    public static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The name of the field marked @PrimaryKey, or "id". */
    public static String primaryKey(Class<?> clazz) {
        Field key = primaryKeyField(clazz);
        return key != null ? key.getName() : "id";
    }

    public static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    public static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Orders field values: null first, numbers by value, then their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object left, Object right) {
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        }
        if (left instanceof Number && right instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        return ((Comparable) left).compareTo(right);
    }

    public static boolean same(Object left, Object right) {
        if (left instanceof Number && right instanceof Number) {
            return compare(left, right) == 0;
        }
        return left == null ? right == null : left.equals(right);
    }
}
