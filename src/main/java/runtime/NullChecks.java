/*
 * Throws NullPointerException naming the parameter when its value is null.
 */
package runtime;

public final class NullChecks {
    public static void checkParameter(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " is null");
    }
}
