/*
 * Finds, once at class initialisation, the public Throwable.addSuppressed method taking one
 * Throwable and stores it, or stores null if Throwable has none. A second search for getSuppressed
 * keeps no result.
 */
package util.reflect;

import java.lang.reflect.Method;

import intrinsics.Checks;

public abstract class SuppressedMethods {
    public static final Method addSuppressedMethod;

    static {
        Method addSuppressedMethod0;
        Method[] methods;
        Method candidate;

        methods = Throwable.class.getMethods();
        Checks.checkNotNull(methods);
        int length = methods.length;
        // The loop has no bound of its own; it ends through a break either past the last method
        // (result null) or at the first match.
        for (int i = 0; ; i++) {
            boolean matches = false;
            if (i >= length) {
                addSuppressedMethod0 = null;
                break;
            }
            candidate = methods[i];
            if (Checks.areEqual(candidate.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = candidate.getParameterTypes();
                Checks.checkNotNullExpressionValue("getParameterTypes(...)", parameterTypes);
                // Only an overload with exactly one Throwable parameter counts.
                if (parameterTypes.length == 1 && Checks.areEqual(parameterTypes[0], Throwable.class)) {
                    matches = true;
                }
                if (matches) {
                    addSuppressedMethod0 = candidate;
                    break;
                }
            }
        }
        addSuppressedMethod = addSuppressedMethod0;
        // getSuppressed is searched for, but the result is not kept
        for (Method method : methods) {
            if (Checks.areEqual(method.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
