// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.Map;

public abstract class FileConfiguration {
    protected Map<String, Object> values;

    public boolean getBoolean(String path) {
        // Only top-level keys are read here, and defaults are ignored.
        return Boolean.TRUE.equals(values.get(path));
    }
}
