// Stand-in for the Bukkit API: the values of a YAML file, read by dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Map<?, ?> values;

    public FileConfiguration(Map<?, ?> _values) {
        values = _values;
    }

    public String getString(String _path) {
        Object value = get(values, _path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String _path) {
        // A missing path gives false. Bukkit would fall back to the bundled defaults.
        return Boolean.TRUE.equals(get(values, _path));
    }

    /**
     * A path is a key, as "carts.spawn", or a key and the path below it, as carts: spawn:.
     */
    private static Object get(Map<?, ?> _map, String _path) {
        if (_map.containsKey(_path)) {
            return _map.get(_path);
        }
        int dot = _path.indexOf('.');
        Object section = dot < 0 ? null : _map.get(_path.substring(0, dot));
        return section instanceof Map ? get((Map<?, ?>) section, _path.substring(dot + 1)) : null;
    }
}
