package ElreTra;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls an object of a callback's shape by reflection: its public methods are found by name and
 * parameter types, so the object needn't implement the driver's interface.
 */
class ReflectiveAdapter {
    protected final Object target;

    ReflectiveAdapter(Object target, String... methods) {
        this.target = target;
        for (String m : methods) {
            boolean found = false;
            for (Method candidate : target.getClass().getMethods()) {
                found |= candidate.getName().equals(m);
            }
            if (!found) {
                throw new IllegalArgumentException(target.getClass().getName() + " has no public method " + m + ".");
            }
        }
    }

    /** Calls the method; an exception it throws is thrown as it is. */
    Object call(String name, Class<?>[] types, Object... args) throws Exception {
        try {
            Method m = target.getClass().getMethod(name, types);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
