/*
 * Holds one mutable boolean, so code sharing this object sees updates made through setBoolean.
 */
package me.braromex.specificmobdisable;

public class PackedBoolean {

    private boolean bool;

    public PackedBoolean(boolean aBoolean) {
        this.bool = aBoolean;
    }

    public boolean getBoolean() {
        return this.bool;
    }

    public void setBoolean(boolean bool) {
        this.bool = bool;
    }
}
