// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** A player: its messages are printed on the console behind its name, and it has a permission only while op. */
public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private boolean op;

    public Player(String name, World world) {
        super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), world);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only op decides here; in Bukkit a non-op also holds permissions whose default is true.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().getConsoleSender().sendMessage("[" + name + "] " + message);
    }

    public Location getLocation() {
        return new Location(getWorld());
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        /** Prints the component's plain text, then the command of each click event in it. */
        public void sendMessage(BaseComponent component) {
            StringBuilder line = new StringBuilder(component.toPlainText());
            appendClicks(component, line);
            Player.this.sendMessage(line.toString());
        }

        private void appendClicks(BaseComponent component, StringBuilder line) {
            if (component.getClickEvent() != null) line.append(" [click: ").append(component.getClickEvent().getValue()).append(']');
            if (component.getExtra() != null) component.getExtra().forEach(extra -> appendClicks(extra, line));
        }
    }
}
