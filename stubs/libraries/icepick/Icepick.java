// Stand-in for Icepick's runtime: saves and restores an object's @State fields through the
// <Class>$$Icepick injector of its class, or of the nearest superclass that has one.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Icepick {
    private static final Injector.Object<Object> NONE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    public static void saveInstanceState(Object target, Bundle state) {
        injector(target.getClass()).save(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        injector(target.getClass()).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injector(Class<?> type) {
        Injector.Object<Object> injector = INJECTORS.get(type);
        if (injector == null) {
            try {
                injector = (Injector.Object<Object>) Class.forName(type.getName() + "$$Icepick", true, type.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // Unlike Icepick, which stops at classes named android.* or java.*, this stub
                // climbs every superclass up to Object, looking up a $$Icepick class for each.
                Class<?> parent = type.getSuperclass();
                injector = parent == null ? NONE : injector(parent);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the injector of " + type.getName(), e);
            }
            INJECTORS.put(type, injector);
        }
        return injector;
    }
}
