package plugin;

import java.util.HashMap;
import java.util.Map;

public final class CorePlugin {
    public static final Map<String, String> customAuthDomains = new HashMap<>();
}
