// Stand-in for the Bukkit API: static access to the running stand-in server and its logger.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {

    private static final Logger logger = Logger.getLogger("Minecraft");
    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Replaces any server already set, unlike Bukkit, which throws.
     */
    public static void setServer(Server _server) {
        server = _server;
    }

    public static Logger getLogger() {
        return logger;
    }
}
