/*
 * Collection counts as enabled unless explicitly set to false, so null means enabled.
 */
package crashreports;

import crashes.CrashReporter;

public class ReportsPlugin {
    public boolean isCollectionEnabled() { return !Boolean.FALSE.equals(CrashReporter.getInstance().collectionEnabled); }
}
