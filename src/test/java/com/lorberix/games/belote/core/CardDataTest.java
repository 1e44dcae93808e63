package com.lorberix.games.belote.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CardDataTest {
    static String[] fields(CardData data) {
        return new String[] {data.code, data.name, String.valueOf(data.sortOrder), data.title, data.category,
            String.valueOf(data.score), data.posX, data.width, data.posY, data.height};
    }

    @Test
    void tenFieldsFillTheDataWithGeometryInXWidthYHeightOrder() {
        CardData data = CardData.parse("70,90,91,50,62,63,20,0,1,12", "bottom", "top");
        assertArrayEquals(new String[] {"70", "90", "91", "50", "62", "63", "20", "0", "1", "12"}, fields(data));
    }

    @Test
    void aBadNumberIsZeroAndTheRestStillParses() {
        CardData data = CardData.parse("70,90,x,50,62,y,20,0,1,12", null, null);
        assertEquals(0, data.sortOrder);
        assertEquals(0, data.score);
        assertEquals("12", data.height);
    }

    @Test
    void noCommaGivesDefaultsAndTooFewFieldsThrow() {
        CardData data = CardData.parse("70", null, null);
        assertNull(data.code);
        assertEquals("0", data.posX);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> CardData.parse("1,2,3,4,5,6,7,8,9,", null, null));
    }
}
