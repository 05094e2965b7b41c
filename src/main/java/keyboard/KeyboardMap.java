/*
 * Pairs a physical key code with its logical key code.
 */
package keyboard;

public final class KeyboardMap {
    public static final class KeyPair {
        public final long physicalKey, logicalKey;

        public KeyPair(long physicalKey, long logicalKey) {
            this.physicalKey = physicalKey;
            this.logicalKey = logicalKey;
        }
    }
}
