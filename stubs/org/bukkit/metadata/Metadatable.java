// Stand-in for the Bukkit API: metadata values kept by key, one for each owning plug-in.
package org.bukkit.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public interface Metadatable {

    /**
     * The stand-in's store behind the metadata methods.
     */
    Map<String, List<MetadataValue>> getMetadataStore();

    default void setMetadata(String _key, MetadataValue _value) {
        removeMetadata(_key, _value.getOwningPlugin());
        getMetadataStore().computeIfAbsent(_key, key -> new ArrayList<>()).add(_value);
    }

    default List<MetadataValue> getMetadata(String _key) {
        // Returns a mutable copy; Bukkit returns a list that cannot be changed.
        return new ArrayList<>(getMetadataStore().getOrDefault(_key, Collections.emptyList()));
    }

    default void removeMetadata(String _key, Plugin _owner) {
        getMetadataStore().getOrDefault(_key, Collections.emptyList()).removeIf(value -> value.getOwningPlugin().equals(_owner));
    }
}
