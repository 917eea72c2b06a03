package me.braromex.specificmobdisable;

import javax.annotation.Nullable;

/*
 * This class is used to to initialize disabled mob data
 */

public class DisabledMob {
    private final String _name;
    private final String _world;
    private final String _spawnReason;

    /**
     * Any of the three values may be null. The constructor does not check them, so the guarantees
     * on the getters depend on the callers.
     */
    public DisabledMob(String name, String world, String spawnReason) {
        this._name = name;
        this._world = world;
        this._spawnReason = spawnReason;
    }

    /*
     * This method can't return null.
     */
    public String getName() {
        return this._name;
    }

    /*
     * This returns null if no world was set
     */
    @Nullable
    public String getWorld() {
        return this._world;
    }

    /*
     * This returns null if no gereral spawn reason was set
     */
    @Nullable
    public String getSpawnReason() {
        return this._spawnReason;
    }
}
