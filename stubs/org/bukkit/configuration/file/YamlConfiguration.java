// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.values = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), Map.of());
        } catch (IOException e) {
            // Bukkit logs read failures and returns an empty config.
            throw new UncheckedIOException(e);
        }
        return config;
    }
}
