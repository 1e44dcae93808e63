/*
 * The eight card ranks, seven to ace, in declaration order, each with a short symbol and a
 * lower-case label. fromSymbol maps a symbol back by a linear scan.
 */
package com.lorberix.games.belote.model;

public enum Rank {
    SEVEN("7", "7"),
    EIGHT("8", "8"),
    NINE("9", "9"),
    TEN("10", "10"),
    JACK("J", "jack"),
    QUEEN("Q", "queen"),
    KING("K", "king"),
    ACE("A", "ace");

    public String symbol;
    public String label;

    Rank(String symbol, String label) {
        this.symbol = symbol;
        this.label = label;
    }

    /**
     * Matching ignores case. Like Suit.fromSymbol, an unknown symbol returns null.
     */
    public static Rank fromSymbol(String symbol) {
        Rank[] values = Rank.values();
        int numValues = values.length;
        for (int i = 0; i < numValues; i++) {
            Rank rank = values[i];
            // equalsIgnoreCase returns false for null, so fromSymbol(null) also returns null,
            // while "j" finds JACK.
            if (rank.symbol.equalsIgnoreCase(symbol)) {
                return rank;
            }
        }

        return null;
    }
}
