/*
 * checkValid rejects only null; indexOf gives the declaration position, counting from zero.
 */
package enums;

import java.util.Objects;

public final class EnumValues {
    public static void checkValid(Enum<?> value) { Objects.requireNonNull(value); }

    public static int indexOf(Enum<?> value) { return value.ordinal(); }
}
