// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.entity;

public enum EntityType {
    ARROW(false), BAT(true), CHICKEN(true), COW(true), CREEPER(true), DROPPED_ITEM(false), ENDERMAN(true),
    IRON_GOLEM(true), PIG(true), PLAYER(true), SHEEP(true), SKELETON(true), SNOWBALL(false), SPIDER(true),
    VILLAGER(true), WITCH(true), ZOMBIE(true), ZOMBIE_VILLAGER(true);

    private final boolean alive;

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
