/*
 * Builds two fixed lookup tables when the class loads, each the inverse of the other, covering the
 * eight primitive types and void. Reflection code uses them to swap a primitive class for its
 * wrapper or back.
 */
package reflection;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains mapping of primitives and classes and viceversa.
 */
public final class PrimitiveWrappers {

    /**
     * Maps primitive {@code Class}es to their corresponding wrapper {@code Class}.
     */
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;

    /**
     * Maps wrapper {@code Class}es to their corresponding primitive types.
     */
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        // A capacity of 16 keeps the nine entries under the default 0.75 load-factor threshold of
        // 12, so neither map resizes while it fills.
        final Map<Class<?>, Class<?>> pm = new HashMap<>(16);
        final Map<Class<?>, Class<?>> wm = new HashMap<>(16);
        pm.put(Boolean.TYPE, Boolean.class);
        wm.put(Boolean.class, Boolean.TYPE);

        pm.put(Byte.TYPE, Byte.class);
        wm.put(Byte.class, Byte.TYPE);

        pm.put(Character.TYPE, Character.class);
        wm.put(Character.class, Character.TYPE);

        pm.put(Double.TYPE, Double.class);
        wm.put(Double.class, Double.TYPE);

        pm.put(Float.TYPE, Float.class);
        wm.put(Float.class, Float.TYPE);

        pm.put(Integer.TYPE, Integer.class);
        wm.put(Integer.class, Integer.TYPE);

        pm.put(Long.TYPE, Long.class);
        wm.put(Long.class, Long.TYPE);

        pm.put(Short.TYPE, Short.class);
        wm.put(Short.class, Short.TYPE);

        pm.put(Void.TYPE, Void.class);
        wm.put(Void.class, Void.TYPE);

        // Only unmodifiable views are published and the writable maps stay local, so the tables
        // cannot change after this block. Looking up a non-primitive such as String.class returns
        // null.
        primitiveToWrapper = Collections.unmodifiableMap(pm);
        wrapperToPrimitive = Collections.unmodifiableMap(wm);
    }

}
