/*
 * Builds KeyData records and hands them to a sender; synthesizeEvent marks each one synthesized
 * and moves the timestamp to the front of the record.
 */
package keyboard;

import java.util.function.Consumer;

public final class KeyResponder {
    public record KeyData(long timestamp, boolean isDown, long physicalKey, long logicalKey, boolean synthesized) {}

    private final Consumer<KeyData> sender;

    public KeyResponder(Consumer<KeyData> sender) { this.sender = sender; }

    public void synthesizeEvent(boolean isDown, long physicalKey, long logicalKey, long timestamp) {
        sender.accept(new KeyData(timestamp, isDown, physicalKey, logicalKey, true));
    }
}
