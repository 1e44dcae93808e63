/*
 * Checks how CardInfo turns server card codes such as "QS" or "10H" into a rank and a suit. It
 * also checks the asset name built from them, the suit-then-rank ordering and the depth
 * bookkeeping. The cases cover well-formed codes, empty, null and unknown input.
 */
package com.lorberix.games.belote.cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorberix.games.belote.model.Rank;
import com.lorberix.games.belote.model.Suit;
import org.junit.jupiter.api.Test;

class CardInfoTest {
    @Test
    void assetNamesSpellTheRankWordAndTheSuit() {
        assertEquals("queenofSpades", CardInfo.toAssetName("QS"));
        assertEquals("10ofHearts", CardInfo.toAssetName("10H"));
        assertEquals("7ofClubs", CardInfo.toAssetName("7C"));
        assertEquals("aceofDiamonds", CardInfo.toAssetName("AD"));
        // Empty and null codes both fall back to the asset for the card's back.
        assertEquals("backside", CardInfo.toAssetName(""));
        assertEquals("backside", CardInfo.toAssetName(null));
        // A rank symbol with no match makes the lookup fail with a NullPointerException rather
        // than giving a fallback name.
        assertThrows(NullPointerException.class, () -> CardInfo.toAssetName("1S"));
    }

    @Test
    void backendNamesSplitIntoRankAndSuit() {
        CardInfo ten = CardInfo.fromBackendName("10D");
        assertEquals(Rank.TEN, ten.rank);
        assertEquals(Suit.DIAMONDS, ten.suit);
        // An unknown suit letter leaves suit null without throwing.
        assertNull(CardInfo.fromBackendName("KX").suit);
    }

    @Test
    void cardsOrderBySuitThenRank() {
        assertTrue(CardInfo.fromBackendName("7S").compareTo(CardInfo.fromBackendName("AS")) < 0);
        // Spades sort before hearts and clubs after diamonds, whatever the ranks, so the ace of
        // spades is below the seven of hearts.
        assertTrue(CardInfo.fromBackendName("AS").compareTo(CardInfo.fromBackendName("7H")) < 0);
        assertTrue(CardInfo.fromBackendName("7C").compareTo(CardInfo.fromBackendName("AD")) > 0);
    }

    @Test
    void onlyTheFirstRememberedDepthIsKept() {
        CardInfo info = CardInfo.create();
        info.setDepth(3, false);
        // Only calls passing true remember the depth being replaced, and only the first of them
        // does: 5 saves 3, then 7 leaves 3 in place.
        info.setDepth(5, true).setDepth(7, true);
        assertEquals(7, info.depth);
        assertEquals(3, info.previousDepth);
    }
}
