package me.braromex.specificmobdisable;

import org.bukkit.entity.Entity;

/*
 * This class is used to to initialize indexed mob data
 */

public class IndexedMobInterface {
    /**
     * The name and the interface class are both set once at construction and never change.
     */
    private final String _name;
    private final Class<Entity> _mobInterface;

    /**
     * Neither argument is checked for null, so the non-null notes on the getters hold only if
     * callers pass non-null values.
     */
    public IndexedMobInterface(String name, Class<Entity> mobInterface) {
        this._name = name;
        this._mobInterface = mobInterface;
    }

    /*
     * This method can't return null.
     */
    public String getName() {
        return this._name;
    }

    /*
     * This method can't return null.
     */

    public Class<Entity> getMobInterface() {
        return this._mobInterface;
    }
}
