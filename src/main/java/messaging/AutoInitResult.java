/*
 * Result map holding the messaging client's auto-init flag, read once when the map is built.
 */
package messaging;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

public final class AutoInitResult extends HashMap<String, Object> {
    public AutoInitResult(MessagingPlugin plugin, FirebaseMessaging messaging) {
        put("isAutoInitEnabled", messaging.isAutoInitEnabled());
    }
}
