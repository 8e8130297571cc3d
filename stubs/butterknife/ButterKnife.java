// Stand-in for ButterKnife: runs the generated <Target>_ViewBinding constructor for a target by reflection.
package butterknife;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** Binds the target's fields and listeners from the views under source. */
    public static Unbinder bind(Object target, View source) {
        // Looks up the binding class anew on every call, while the real ButterKnife caches the
        // constructor per class.
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(cls.getName() + "_ViewBinding", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Constructor<?> ctor : binding.getConstructors()) {
                Class<?>[] types = ctor.getParameterTypes();
                if (types.length == 2 && types[0].isInstance(target) && types[1] == View.class) {
                    try {
                        return (Unbinder) ctor.newInstance(target, source);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                        if (cause instanceof Error) throw (Error) cause;
                        throw new RuntimeException("Unable to create binding instance.", cause);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Unable to invoke " + ctor, e);
                    }
                }
            }
        }
        return Unbinder.EMPTY;
    }
}
