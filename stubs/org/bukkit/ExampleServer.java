// Stand-in for the Minecraft server: an example that plays the server around one command block, whose text it reads from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ExampleServer {

    public static void main(String[] _args) throws Exception {
        Server server = new Server();
        server.loadPlugin();
        World world = new World();
        Block block = world.getBlockAt(0, 64, 0);
        block.setType(Material.COMMAND);
        ((CommandBlock) block.getState()).setCommand(new BufferedReader(new InputStreamReader(System.in)).lines()
                .collect(Collectors.joining("\n")));
        world.getBlockAt(0, 65, 0).setType(Material.RAILS);
        Player player = (Player) world.spawnEntity(new Location(world, 0.5, 65, 1.5), EntityType.PLAYER);
        Minecart cart = (Minecart) world.spawnEntity(new Location(world, 1.5, 65, 0.5), EntityType.MINECART);
        cart.setVelocity(new Vector(-0.4, 0, 0));

        server.move(cart, new Location(world, 0.5, 65, 0.5));
        print("The cart rolls onto the rail", cart, world);
        server.power(block);
        print("The command block is powered", cart, world);
        server.enter(cart, player);
        print("The player enters the cart", cart, world);
        server.tick(100);
        print("100 ticks pass", cart, world);
    }

    private static void print(String _event, Minecart _cart, World _world) {
        System.out.println(_event + ": velocity " + _cart.getVelocity() + ", max speed " + _cart.getMaxSpeed()
                + ", passenger " + _cart.getPassenger() + ", removed " + _cart.isDead() + ", minecarts "
                + _world.getEntities().stream().filter(entity -> entity instanceof Minecart).count());
    }
}
