/*
 * Drives the plug-in end to end on a test server. Each test lays a command block with a rail on
 * top, rolls a minecart onto that rail and checks the cart's velocity, max speed, passenger and
 * removal. Actions run when the cart enters the rail block from the block to its east, or when the
 * command block is powered, and station actions hold a cart until their leave condition. Log
 * records go into a list instead of being published, so rejected commands can be counted. Each
 * test starts a new server, plug-in and world over its own temporary plugins folder.
 */
package com.github.alvotia.smartcarts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alvotia.smartcarts.blocs.ActionBlock;
import com.github.alvotia.smartcarts.carts.actions.SpeedChanger;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in on the stand-in server: a cart rolls at -0.4 along x onto the rail above a
 * command block, with a player standing beside the rail.
 */
class SmartCartsTest {

    /**
     * The opening of a one-element station action list; each use appends its leave conditions and
     * the closing brace and bracket.
     */
    private static final String STATION = "[{\"action\":\"station\",";

    /**
     * A new folder for each test serves as the server's plugins folder, so a config.yml written by
     * one test never reaches another.
     */
    @TempDir
    File plugins;
    private final List<LogRecord> warnings = new ArrayList<>();
    private Server server;
    private World world;
    private Block block;
    private Player player;
    /**
     * Grows by 10 before each lay, so the first block sits at x = 10, and the blocks, carts and
     * players of earlier lays stay about ten blocks from the current ones.
     */
    private int x;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
        server.loadPlugin();
        world = new World();
        // List.add returns true, so the filter returns false: each record is kept in warnings and
        // not published.
        Bukkit.getLogger().setFilter(record -> !warnings.add(record));
    }

    /**
     * Lays a command block with a rail on it at a new place, so no cached command carries over.
     */
    private void lay(String _command) {
        block = world.getBlockAt(x += 10, 64, 0);
        block.setType(Material.COMMAND);
        block.getRelative(0, 1, 0).setType(Material.RAILS);
        ((CommandBlock) block.getState()).setCommand(_command);
        // The player stands one block along z from the rail's centre, beside the track, where load
        // finds it and an eject with no target leaves it.
        player = (Player) world.spawnEntity(block.getLocation().add(new Vector(0.5, 1, 1.5)), EntityType.PLAYER);
    }

    private Minecart roll(String _command, boolean _occupied) {
        lay(_command);
        return rollOver(_occupied);
    }

    private Minecart roll(String _command) {
        return roll(_command, false);
    }

    private Minecart rollOver(boolean _occupied) {
        // The cart starts one block east of the rail, heading west at 0.4, which equals the
        // minecart's starting max speed.
        Minecart cart = (Minecart) world.spawnEntity(block.getLocation().add(new Vector(1.5, 1, 0.5)), EntityType.MINECART);
        cart.setVelocity(new Vector(-0.4, 0, 0));
        if (_occupied) {
            server.enter(cart, player);
        }
        // Moving into a different block fires the move event that makes CartListener run the
        // command block under the rail.
        server.move(cart, block.getLocation().add(new Vector(0.5, 1, 0.5)));
        return cart;
    }

    private void assertParked(Minecart _cart, boolean _parked) {
        // Parked means velocity and max speed are both 0; released means the -0.4 x velocity and
        // the 0.4 max speed are back.
        assertEquals(_parked ? 0 : -0.4, _cart.getVelocity().getX(), 1e-9);
        assertEquals(_parked ? 0 : 0.4, _cart.getMaxSpeed());
    }

    private void assertRejected(String... _commands) {
        for (String command : _commands) {
            warnings.clear();
            Minecart cart = roll(command);
            // Exactly one warning per rejected command, and the cart keeps its -0.4 x velocity, so
            // no action ran.
            assertEquals(1, warnings.size(), command);
            assertEquals(-0.4, cart.getVelocity().getX(), command);
        }
    }

    private List<Location> minecarts() {
        // World.getEntities drops removed entities, so only minecarts still in the world are
        // listed.
        return world.getEntities().stream().filter(entity -> entity instanceof Minecart).map(Entity::getLocation)
                .collect(Collectors.toList());
    }

    @Test
    void speedSetsOrScalesTheSpeed() {
        // An absolute 0.8 keeps the direction, so -0.4 becomes -0.8; a relative 0.5 scales it,
        // -0.4 × 0.5 = -0.2.
        assertEquals(-0.8, roll("[{\"action\":\"speed\",\"speed\":0.8}]").getVelocity().getX(), 1e-9);
        assertEquals(-0.2, roll("[{\"action\":\"speed\",\"speed\":0.5,\"relative\":true}]").getVelocity().getX(), 1e-9);
        // After stop, a following speed of 0.8 still leaves x at 0, and so does SpeedChanger
        // called directly on that cart.
        Minecart cart = roll("[{\"action\":\"stop\"},{\"action\":\"speed\",\"speed\":0.8}]");
        assertEquals(0, cart.getVelocity().getX(), 1e-9);
        new SpeedChanger().accept(cart, "S 0.4", block, null);
        assertEquals(0, cart.getVelocity().getX(), 1e-9);
    }

    @Test
    void stopZeroesTheVelocityOnly() {
        Minecart cart = roll("[{\"action\":\"stop\"}]");
        // Unlike station, stop leaves the max speed at 0.4.
        assertEquals(0, cart.getVelocity().getX(), 0);
        assertEquals(0.4, cart.getMaxSpeed());
    }

    @Test
    void jumpAddsUpwardVelocity() {
        Vector velocity = roll("[{\"action\":\"jump\",\"power\":0.5}]").getVelocity();
        assertEquals(-0.4, velocity.getX());
        assertEquals(0.5, velocity.getY());
    }

    @Test
    void loadSeatsTheNearestEntity() {
        Minecart cart = roll("[{\"action\":\"load\"}]");
        // The laid player, one block from the rail, is the entity nearest the cart.
        assertSame(player, cart.getPassenger());
    }

    @Test
    void despawnRemovesTheCartUnlessEmptyOnlyAndOccupied() {
        assertTrue(roll("[{\"action\":\"despawn\"}]").isDead());
        assertFalse(roll("[{\"action\":\"despawn\",\"emptyOnly\":true}]", true).isDead());
        assertTrue(roll("[{\"action\":\"despawn\",\"emptyOnly\":true}]").isDead());
        // Of the three carts only the occupied one with emptyOnly survives, so one minecart is
        // left.
        assertEquals(1, minecarts().size());
    }

    @Test
    void ejectLeavesThePassengerWhereItIsOrMovesItToTheTarget() {
        assertNull(roll("[{\"action\":\"eject\"}]", true).getPassenger());
        // With no target the player stays where lay put it; locations are compared as strings.
        assertEquals(block.getLocation().add(new Vector(0.5, 1, 1.5)).toString(), player.getLocation().toString());
        assertNull(roll("[{\"action\":\"eject\",\"target\":[0,2,-1]}]", true).getPassenger());
        // The target [0,2,-1] is an offset from the command block's corner: block + (0, 2, -1).
        assertEquals(block.getLocation().add(new Vector(0, 2, -1)).toString(), player.getLocation().toString());
    }

    @Test
    void spawnPlacesACartOnTheRailWhenPoweredUnlessTurnedOff() throws Exception {
        lay("[{\"action\":\"spawn\",\"type\":\"HOPPER\"}]");
        server.power(block);
        // Powering runs the command block; the hopper cart appears at the rail's centre, block +
        // (0.5, 1, 0.5).
        assertEquals(block.getLocation().add(new Vector(0.5, 1, 0.5)).toString(), minecarts().get(0).toString());

        lay("[{\"action\":\"spawn\",\"type\":\"TNT\"}]");
        // With data 2 on the rail, the cart is placed half a block higher, at y + 1.5.
        block.getRelative(0, 1, 0).setData((byte) 2);
        server.power(block);
        // Index 1, because the cart spawned first is still in the world.
        assertEquals(block.getLocation().add(new Vector(0.5, 1.5, 0.5)).toString(), minecarts().get(1).toString());

        // start() loads the plug-in again, which reads this file, so spawning is off; its new
        // world has no carts, so the count is 0.
        Files.write(new File(plugins, "SmartCarts/config.yml").toPath(), "carts.spawn: false\n".getBytes());
        start();
        lay("[{\"action\":\"spawn\",\"type\":\"HOPPER\"}]");
        server.power(block);
        assertEquals(0, minecarts().size());
    }

    @Test
    void stationParksTheCartUntilItsLeaveCondition() {
        // Parked on arrival; powering the command block, its redstone condition, releases it.
        Minecart cart = roll(STATION + "\"redstone\":true}]");
        assertParked(cart, true);
        server.power(block);
        assertParked(cart, false);

        // With only enter as the leave condition, power keeps the cart parked; a passenger getting
        // in releases it.
        cart = roll(STATION + "\"enter\":true}]");
        server.power(block);
        assertParked(cart, true);
        server.enter(cart, player);
        assertParked(cart, false);
    }

    @Test
    void stationTimerReleasesTheCartOnceAfterItsTicks() {
        Minecart cart = roll(STATION + "\"time\":40}]");
        // Still parked after 39 ticks, released at tick 40.
        server.tick(39);
        assertParked(cart, true);
        server.tick(1);
        assertParked(cart, false);

        // Power releases the cart first; zeroing its x velocity then shows that the 40-tick timer
        // does not set it moving again.
        cart = roll(STATION + "\"time\":40,\"redstone\":true}]");
        server.power(block);
        assertParked(cart, false);
        cart.setVelocity(new Vector(0, 0, 0));
        server.tick(40);
        assertEquals(0, cart.getVelocity().getX());
    }

    @Test
    void signWrittenOrBrokenBesideTheBlockReleasesItsCartAndDropsItsCachedCommand() {
        // Run once with the sign written and once with it broken.
        for (boolean broken : new boolean[] {false, true}) {
            Minecart parked = roll(STATION + "\"redstone\":true}]");
            ((CommandBlock) block.getState()).setCommand("[{\"action\":\"speed\",\"speed\":0.8}]");
            Block sign = block.getRelative(1, 1, 1);
            // Breaking the block beside the rail while it is still air leaves the cart parked.
            server.getPluginManager().callEvent(new BlockBreakEvent(sign));
            assertParked(parked, true);
            sign.setType(Material.SIGN_POST);
            server.getPluginManager().callEvent(broken ? new BlockBreakEvent(sign) : new SignChangeEvent(sign));
            assertParked(parked, false);
            assertEquals(-0.8, rollOver(false).getVelocity().getX(), 1e-9);
        }
    }

    @Test
    void wrongCommandIsLoggedAndChangesNothing() {
        // Not JSON, an object instead of a list, an empty list, a non-object element, no action,
        // an unknown action, and a list whose second action is wrong, where the valid stop before
        // it must not run either.
        assertRejected("speed", "{\"action\":\"stop\"}", "[]", "[1]", "[{\"speed\":0.8}]", "[{\"action\":\"fly\"}]",
                "[{\"action\":\"stop\"},{\"action\":\"speed\",\"speed\":\"fast\"}]");
    }

    @Test
    void eachActionRejectsWrongArguments() {
        // Each is one action with an argument missing, mistyped or not taken: an integer speed,
        // non-boolean flags, station with no condition or a fractional time, spawn with no type or
        // BOAT, load with range, and targets that are not three integers.
        for (String args : new String[] {"\"speed\",\"speed\":1", "\"speed\",\"speed\":0.5,\"relative\":1",
                "\"jump\"", "\"load\",\"range\":2", "\"despawn\",\"emptyOnly\":1", "\"station\"",
                "\"station\",\"time\":1.5", "\"station\",\"redstone\":1", "\"station\",\"enter\":\"yes\"",
                "\"spawn\"", "\"spawn\",\"type\":\"BOAT\"", "\"eject\",\"target\":[0,2]",
                "\"eject\",\"target\":[0,2,0,1]", "\"eject\",\"target\":[\"a\",2,0]", "\"eject\",\"target\":[0,2,0.5]"}) {
            assertRejected("[{\"action\":" + args + "}]");
        }
    }

    @Test
    void checkPermsNeedsThePermissionOfEveryAction() throws Exception {
        lay("[{\"action\":\"speed\",\"speed\":0.8},{\"action\":\"stop\"}]");
        // fromBlock parses the text without running it; checkPerms then checks the player against
        // each of its actions.
        ActionBlock actions = ActionBlock.fromBlock((CommandBlock) block.getState());
        // Permission names are smartbricks. followed by the action's name.
        player.permissions.add("smartbricks.speed");
        assertFalse(actions.checkPerms(player));
        assertEquals(1, player.messages.size());
        // With only the speed permission, one message is sent, and it ends with the name of the
        // action that is not permitted.
        assertTrue(player.messages.get(0).endsWith(": stop"));
        player.permissions.add("smartbricks.stop");
        assertTrue(actions.checkPerms(player));
    }
}
