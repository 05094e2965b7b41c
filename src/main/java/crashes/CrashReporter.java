/*
 * Process-wide singleton holding the crash collection setting, which stays null until set.
 */
package crashes;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    public Boolean collectionEnabled;

    public static CrashReporter getInstance() { return INSTANCE; }

    public void setCollectionEnabled(Boolean enabled) { collectionEnabled = enabled; }
}
