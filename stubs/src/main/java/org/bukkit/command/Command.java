// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.command;

public class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
