package com.lorberix.games.belote.cards;

public final class Tint {
    public float scale;
    public float rotation;
    public float y;
    public float x;

    public Tint() {
        this.scale = 1.0f;
    }

    /**
     * A null source gives scale 1 with zero x, y and rotation, the same as the no-arg constructor.
     */
    public Tint(Tint tint) {
        this.scale = 1.0f;
        if (tint != null) {
            this.x = tint.x;
            this.y = tint.y;
            this.rotation = tint.rotation;
            this.scale = tint.scale;
        }
    }
}
