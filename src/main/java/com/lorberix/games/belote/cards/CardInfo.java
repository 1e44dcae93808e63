/*
 * Plain data for one card: rank and suit, the backend name (rank symbol plus suit letter), seat
 * position and target, hand index, draw depth and a Tint. fromBackendName parses a name by taking
 * the last character as the suit and everything before it as the rank. toAssetName maps a backend
 * name to an image name. Ordering compares suit first, then rank, by enum declaration order.
 */
package com.lorberix.games.belote.cards;

import com.lorberix.games.belote.model.Position;
import com.lorberix.games.belote.model.Rank;
import com.lorberix.games.belote.model.Suit;

public final class CardInfo implements Comparable {
    public String backendName;
    public boolean faceUp;
    public Position position;
    public int index;
    public Tint tint;
    public int depth;
    public int previousDepth;
    public Rank rank;
    public Suit suit;
    public Position target;

    /**
     * previousDepth starts at -1, meaning no depth has been remembered yet; setDepth relies on
     * this.
     */
    CardInfo() {
        this.previousDepth = -1;
    }

    public static CardInfo create() {
        return new CardInfo();
    }

    public static CardInfo fromPosition(Position position) {
        CardInfo cardInfo = new CardInfo();
        cardInfo.position = position;
        return cardInfo;
    }

    /**
     * The name needs at least one character. For example, "10H" splits into rank symbol "10" and
     * suit "H", which is HEARTS. An unknown suit letter gives a null suit.
     */
    public static CardInfo fromBackendName(String backendName) {
        CardInfo cardInfo = new CardInfo();
        cardInfo.backendName = backendName;
        cardInfo.rank = Rank.fromSymbol(backendName.substring(0, backendName.length() - 1));
        cardInfo.suit = Suit.fromSymbol(backendName.substring(backendName.length() - 1));
        return cardInfo;
    }

    public static String toAssetName(String backendName) {
        String assetName;

        // Null or empty names map to the card back image.
        if ((backendName == null) || (backendName.length() == 0)) {
            assetName = "backside";
        } else {
            assetName = "";
            Rank rank = Rank.fromSymbol(backendName.substring(0, backendName.length() - 1));
            Suit suit = Suit.fromSymbol(backendName.substring(backendName.length() - 1));
            // Seven through ten use the rank's label followed by "of", while face cards and aces
            // use fixed words.
            switch (rank) {
                case SEVEN:
                case EIGHT:
                case NINE:
                case TEN:
                    assetName = rank.label + "of";
                    break;
                case JACK:
                    assetName = assetName + "jackof";
                    break;
                case QUEEN:
                    assetName = assetName + "queenof";
                    break;
                case KING:
                    assetName = assetName + "kingof";
                    break;
                case ACE:
                    assetName = assetName + "aceof";
                    break;
            }
            // The suit name is appended in title case, so "10H" ends in "Hearts".
            switch (suit) {
                case SPADES:
                    assetName = assetName + "Spades";
                    break;
                case HEARTS:
                    assetName = assetName + "Hearts";
                    break;
                case CLUBS:
                    assetName = assetName + "Clubs";
                    break;
                case DIAMONDS:
                    assetName = assetName + "Diamonds";
                    break;
            }
        }
        return assetName;
    }

    /**
     * Suits compare by declaration order (SPADES, HEARTS, DIAMONDS, CLUBS); within one suit, ranks
     * compare by Rank's declaration order.
     */
    public final int compareValue(CardInfo cardInfo) {
        if (this.suit.equals(cardInfo.suit)) {
            return this.rank.compareTo(cardInfo.rank);
        }
        return this.suit.compareTo(cardInfo.suit);
    }

    /**
     * With remember set, the old depth is saved only the first time, while previousDepth is still
     * -1, and later remembered changes keep that first value. For example, from depth 3,
     * setDepth(5, true) then setDepth(7, true) leaves previousDepth 3 and depth 7.
     */
    public final CardInfo setDepth(int depth, boolean remember) {
        if (remember) {
            if (this.previousDepth == -1) {
                this.previousDepth = this.depth;
            }
        }
        this.depth = depth;
        return this;
    }

    public final int compareTo(Object object) {
        return compareValue((CardInfo) object);
    }

    public final String toString() {
        return "rank: " + this.rank + ", suit: " + this.suit + ", backendName: " + this.backendName;
    }
}
