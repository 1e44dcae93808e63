/*
 * Places on the table, each with a lowercase label. fromLabel matches labels ignoring case and
 * falls back to BOTTOM for unknown or null input, so it never returns null.
 */
package com.lorberix.games.belote.model;

public enum Position {
    LEFT("left"),
    RIGHT("right"),
    TOP("top"),
    BOTTOM("bottom"),
    CENTER("center"),
    FREE("free");

    public String label;

    Position(String label) {
        this.label = label;
    }

    public static Position fromLabel(String label) {
        Position[] values = Position.values();
        int numValues = values.length;
        for (int i = 0; i < numValues; i++) {
            Position position = values[i];
            if (position.label.equalsIgnoreCase(label)) {
                return position;
            }
        }

        return BOTTOM;
    }

    /**
     * Only TOP and BOTTOM count as vertical.
     */
    public final boolean isVertical() {
        return this == Position.TOP || this == Position.BOTTOM;
    }
}
