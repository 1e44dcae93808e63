/*
 * Checks the lookups from server text to Position, Suit and Rank, and the symbols and labels each
 * Rank carries.
 */
package com.lorberix.games.belote.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class LookupTest {
    @Test
    void positionFallsBackToBottomAndOnlyTopAndBottomAreVertical() {
        // The label match ignores case, and an unknown label or null gives BOTTOM instead of
        // failing.
        assertEquals(Position.TOP, Position.fromLabel("Top"));
        assertEquals(Position.BOTTOM, Position.fromLabel("nowhere"));
        assertEquals(Position.BOTTOM, Position.fromLabel(null));
        // Top and bottom are the vertical seats, while left and the centre are not.
        assertTrue(Position.TOP.isVertical() && Position.BOTTOM.isVertical());
        assertFalse(Position.LEFT.isVertical() || Position.CENTER.isVertical());
    }

    @Test
    void suitAndRankReadTheServerCodesAndGiveNullForUnknownOnes() {
        // Suit letters match in either case, and an unknown letter gives null.
        assertEquals(Suit.HEARTS, Suit.fromSymbol("h"));
        assertNull(Suit.fromSymbol("X"));
        assertEquals(Rank.TEN, Rank.fromSymbol("10"));
        // Rank symbols also ignore case, and 10 is two characters long.
        assertEquals(Rank.QUEEN, Rank.fromSymbol("q"));
        assertNull(Rank.fromSymbol("1"));
        // Ranks are declared from seven to ace; the face cards and the ace have word labels, while
        // the number cards keep their digits.
        assertEquals("7 8 9 10 J Q K A", Arrays.stream(Rank.values()).map(rank -> rank.symbol).collect(Collectors.joining(" ")));
        assertEquals("7 8 9 10 jack queen king ace", Arrays.stream(Rank.values()).map(rank -> rank.label).collect(Collectors.joining(" ")));
    }
}
