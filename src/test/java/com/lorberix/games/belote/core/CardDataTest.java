/*
 * Checks CardData.parse, which reads a comma-separated score line from the server into ten fields,
 * two of them integer scores. It also checks how parse copes with bad numbers and short lines.
 */
package com.lorberix.games.belote.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CardDataTest {
    static String[] fields(CardData data) {
        return new String[] {data.ourPoints, data.ourTotal, String.valueOf(data.ourScore), data.theirPoints, data.theirTotal,
            String.valueOf(data.theirScore), data.ourBelotes, data.ourAnnouncements, data.theirBelotes, data.theirAnnouncements};
    }

    @Test
    void tenFieldsFillTheDataInTheServersOrder() {
        // The order is our points, total and score, then their points, total and score, then our
        // belotes and announcements, then theirs.
        CardData data = CardData.parse("70,90,91,50,62,63,20,0,1,12", "bottom", "top");
        assertArrayEquals(new String[] {"70", "90", "91", "50", "62", "63", "20", "0", "1", "12"}, fields(data));
    }

    @Test
    void aBadNumberIsZeroAndTheRestStillParses() {
        // Null seat positions are accepted here.
        CardData data = CardData.parse("70,90,x,50,62,y,20,0,1,12", null, null);
        assertEquals(0, data.ourScore);
        assertEquals(0, data.theirScore);
        assertEquals("12", data.theirAnnouncements);
    }

    @Test
    void noCommaGivesDefaultsAndTooFewFieldsThrow() {
        // Without a comma nothing is split, so the string fields keep their defaults: null for
        // points and "0" for belotes.
        CardData data = CardData.parse("70", null, null);
        assertNull(data.ourPoints);
        assertEquals("0", data.ourBelotes);
        // Nine values and a trailing comma throw instead of giving an empty tenth field.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> CardData.parse("1,2,3,4,5,6,7,8,9,", null, null));
    }
}
