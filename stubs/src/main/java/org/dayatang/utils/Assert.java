// Stand-in for dddlib-utils' Assert (no registry serves it): only the check the project calls.
package org.dayatang.utils;

public final class Assert {
    private Assert() {
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
