// Stand-in for the Bukkit API: a block's data value.
package org.bukkit.material;

public class MaterialData {

    private final byte data;

    public MaterialData(byte _data) {
        data = _data;
    }

    public byte getData() {
        return data;
    }
}
