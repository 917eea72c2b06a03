// Stand-in for the Minecraft server and its plugin API (Bukkit): the stand-in server's console, not the real server.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.server.ServerCommandEvent;

/**
 * The stand-in server's main class and console. Started in a server folder whose plugins/ holds the plugin jars, with
 * the world names as arguments (default "world"). Its main thread runs the console lines and ticks 20 times a second.
 */
public class Console {
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        Server server = new Server(args.length > 0 ? args : new String[]{"world"});
        server.start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader input = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = input.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
            lines.add("stop");
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();
        Console console = new Console(server);
        while (true) {
            long nextTick = System.currentTimeMillis() + 50;
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    server.shutdown();
                    System.exit(0);
                }
                try {
                    console.handle(line.stripLeading());
                } catch (RuntimeException exception) {
                    System.out.println("That line failed: " + exception);
                }
            }
            server.getScheduler().tick();
            Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
        }
    }

    /**
     * Runs one console line. "@player text" acts as that player: "/..." runs a command, "tab ..." completes one,
     * anything else is chat. Any other line fires ServerCommandEvent and, unless cancelled, runs as a console command.
     */
    public void handle(String line) {
        if (line.startsWith("@")) {
            int space = line.indexOf(' ');
            Player player = server.getPlayer(line.substring(1, space));
            String text = line.substring(space + 1);
            if (text.startsWith("/")) server.dispatchCommand(player, text.substring(1));
            else if (text.startsWith("tab ")) player.sendMessage(server.tabComplete(player, text.substring(4)).toString());
            else chat(player, text);
            return;
        }
        CommandSender console = server.getConsoleSender();
        ServerCommandEvent event = new ServerCommandEvent(console, line);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        String[] words = line.split(" ");
        switch (words[0]) {
            case "summon" -> summon(words);
            case "kill" -> kill(EntityType.valueOf(words[1].toUpperCase()));
            case "entities" -> server.getWorlds().forEach(world -> world.getEntities().forEach(entity ->
                    console.sendMessage(world.getName() + ": " + entity.getType() + " " + entity.getName() + " " + entity.getUniqueId())));
            case "op" -> {
                server.getPlayer(words[1]).setOp(true);
                console.sendMessage("Made " + words[1] + " a server operator");
            }
            case "tab" -> console.sendMessage(server.tabComplete(console, line.substring(4)).toString());
            default -> server.dispatchCommand(console, line);
        }
    }

    /** summon TYPE [world] [SPAWN_REASON], with reason COMMAND by default. */
    private void summon(String[] words) {
        EntityType type = EntityType.valueOf(words[1].toUpperCase());
        World world = words.length > 2 ? server.getWorld(words[2]) : server.getWorlds().get(0);
        SpawnReason reason = words.length > 3 ? SpawnReason.valueOf(words[3].toUpperCase()) : SpawnReason.COMMAND;
        Entity entity = world.spawn(type, reason);
        boolean spawned = world.getEntities().contains(entity);
        server.getConsoleSender().sendMessage(spawned ? "Summoned " + type + " " + entity.getUniqueId() : "The spawn of " + type + " was cancelled");
    }

    /** Kills the living entities of a type, each with EntityDeathEvent. */
    private void kill(EntityType type) {
        for (World world : server.getWorlds()) {
            for (LivingEntity entity : world.getLivingEntities()) {
                if (entity.getType() != type) continue;
                server.getPluginManager().callEvent(new EntityDeathEvent(entity));
                entity.remove();
                server.getConsoleSender().sendMessage("Killed " + entity.getName() + " " + entity.getUniqueId());
            }
        }
    }

    private void chat(Player player, String message) {
        // Fired on the main thread here; the real server fires this event from a chat thread.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) server.getConsoleSender().sendMessage("<" + player.getName() + "> " + message);
    }
}
