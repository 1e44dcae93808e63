package com.lorberix.games.belote.cards;

public final class Tint {
    public float alpha;
    public float blue;
    public float green;
    public float red;

    public Tint() {
        this.alpha = 1.0f;
    }

    /**
     * A null source gives full alpha with zero color channels, the same as the no-arg constructor.
     */
    public Tint(Tint tint) {
        this.alpha = 1.0f;
        if (tint != null) {
            this.red = tint.red;
            this.green = tint.green;
            this.blue = tint.blue;
            this.alpha = tint.alpha;
        }
    }
}
