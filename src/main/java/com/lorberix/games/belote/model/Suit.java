/*
 * The four suits, each with the one-letter symbol used in backend card names. fromSymbol matches
 * ignoring case, so "h" gives HEARTS, and it returns null for anything else.
 */
package com.lorberix.games.belote.model;

public enum Suit {
    SPADES("S"),
    HEARTS("H"),
    DIAMONDS("D"),
    CLUBS("C");

    public String symbol;

    Suit(String symbol) {
        this.symbol = symbol;
    }

    public static Suit fromSymbol(String symbol) {
        Suit[] values = Suit.values();
        int numValues = values.length;
        for (int i = 0; i < numValues; i++) {
            Suit suit = values[i];
            if (suit.symbol.equalsIgnoreCase(symbol)) {
                return suit;
            }
        }

        return null;
    }
}
