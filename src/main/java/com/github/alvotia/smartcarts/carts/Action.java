/*
 * Maps the "action" names in block JSON to handler objects and binds each handler to its argument
 * object as a Runnable. Each constant creates its handler once, so every Runnable of that kind
 * shares one handler instance and passes the arguments on each call.
 */
package com.github.alvotia.smartcarts.carts;

import com.github.alvotia.smartcarts.carts.actions.Despawn;
import com.github.alvotia.smartcarts.carts.actions.Eject;
import com.github.alvotia.smartcarts.carts.actions.Jump;
import com.github.alvotia.smartcarts.carts.actions.Load;
import com.github.alvotia.smartcarts.carts.actions.Spawn;
import com.github.alvotia.smartcarts.carts.actions.Speed;
import com.github.alvotia.smartcarts.carts.actions.Station;
import com.github.alvotia.smartcarts.carts.actions.Stop;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;

public enum Action {

    speed(new Speed()),
    eject(new Eject()),
    stop(new Stop()),
    station(new Station()),
    load(new Load()),
    spawn(new Spawn()),
    despawn(new Despawn()),
    jump(new Jump());

    private final CartAction handler;

    public static Runnable fromJson(JSONObject _data) {
        try {
            if (!_data.containsKey("action")) {
                return null;
            }
            // valueOf needs the exact constant name, so "speed" works but "Speed" throws. The
            // catch turns that, or any other failure, into null.
            return Action.valueOf(_data.get("action").toString()).get(_data);
        } catch (Exception ex) {
            return null;
        }
    }

    private Runnable get(JSONObject _args) {
        return new Runnable(handler, _args);
    }

    private Action(CartAction _action) {
        handler = _action;
    }

    /**
     * Inner class of the enum, so it can only be created through a constant's get method.
     */
    public class Runnable {

        private final CartAction action;
        private final JSONObject args;

        private Runnable(CartAction _action, JSONObject _args) {
            action = _action;
            args = _args;
        }

        public void run(Minecart _v, CommandBlock _b, Plugin _p) {
            action.accept(_v, args, _b, _p);
        }

        @Override
        public String toString() {
            return action.getClass().getSimpleName();
        }

        public boolean validate() {
            return action.validate(args);
        }

        /**
         * Yields the lowercased handler class name, which checkPerms uses as the permission
         * suffix.
         */
        public String getAction() {
            return action.getClass().getSimpleName().toLowerCase();
        }
    }
}
