// Stand-in for the Bukkit API: a metadata value and the plug-in that owns it.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {

    Object value();

    Plugin getOwningPlugin();
}
