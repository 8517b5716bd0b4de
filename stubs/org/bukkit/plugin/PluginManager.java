// Stand-in for the Bukkit API: hands each event to the registered listeners' handlers that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener _listener, Plugin _plugin) {
        listeners.add(_listener);
    }

    public void callEvent(Event _event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Unlike Bukkit, handler priority and ignoreCancelled are ignored.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(_event)) {
                    try {
                        method.invoke(listener, _event);
                    } catch (ReflectiveOperationException ex) {
                        // Bukkit logs a handler's exception; this stub rethrows it.
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
    }
}
