// Stand-in for the Bukkit API: a rail's data; values 2 to 5 are the four ascending rails.
package org.bukkit.material;

public class Rails extends MaterialData {

    public Rails(byte _data) {
        super(_data);
    }

    public boolean isOnSlope() {
        return getData() >= 2 && getData() <= 5;
    }
}
