// Stand-in for the Bukkit API: a plug-in, as the owner of metadata, listeners and tasks.
package org.bukkit.plugin;

public interface Plugin {
}
