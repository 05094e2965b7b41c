// Stand-in for the messaging client library: keeps its auto-init setting in memory.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private volatile boolean autoInitEnabled = true;

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    /**
     * Kept only in memory; the library persists this setting.
     */
    public void setAutoInitEnabled(boolean enabled) { autoInitEnabled = enabled; }

    public boolean isAutoInitEnabled() { return autoInitEnabled; }
}
