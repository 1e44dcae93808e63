/*
 * Checks CardTable, which builds 32 cards, eight per seat, from the player's card names and a
 * resolver. It then orders those cards for dealing, picks cards and sorts a hand. The test runs on
 * the harness's render thread because cards need a GL texture.
 */
package com.lorberix.games.belote.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorberix.games.belote.cards.Card;
import com.lorberix.games.belote.cards.CardInfo;
import com.lorberix.games.belote.model.Position;
import com.lorberix.games.belote.screens.GameHarness;
import com.lorberix.games.belote.util.Assets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class CardTableTest {
    final GameHarness h = GameHarness.get();
    final Texture texture = h.call(() -> Assets.loadTexture("cardsi/backside.png"));
    /**
     * The resolver builds a Card on the shared back texture and attaches the card info, either as
     * given or parsed from a server code.
     */
    final CardResolver resolver = new CardResolver() {
        public Object resolve(CardInfo info) {
            Card card = new Card(texture);
            card.info = info;
            return card;
        }

        public Object resolveName(String name) {
            Card card = new Card(texture);
            card.info = CardInfo.fromBackendName(name);
            return card;
        }
    };
    final CardTable table = h.call(() -> new CardTable(List.of("QS", "7H", "KD", "AC", "10S"), resolver));

    /**
     * Gives each card's seat as the first letter of its position label, in list order.
     */
    static String seats(List<Card> cards) {
        return cards.stream().map(card -> card.getPosition().label.substring(0, 1)).collect(Collectors.joining());
    }

    @Test
    void theTableHasEightSlotsASeatAndTheLastThreeBottomOnesCopyNamesTwoToFour() {
        // Slots 5 to 7 of the bottom seat repeat names 2 to 4 until assignResolved replaces them.
        assertEquals("QS 7H KD AC 10S KD AC 10S", table.cards.subList(0, 8).stream().map(Card::getCode).collect(Collectors.joining(" ")));
        // Seats fill in the order bottom, left, top, right.
        assertEquals("bbbbbbbbllllllllttttttttrrrrrrrr", seats(table.cards));
        // Depth counts 0 to 7 within a seat and restarts at the next seat.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 0, 1), table.cards.subList(0, 10).stream().map(Card::getDepth).collect(Collectors.toList()));
        h.run(() -> table.assignResolved(List.of("7C", "8C", "9C")));
        assertEquals("QS 7H KD AC 10S 7C 8C 9C", table.cards.subList(0, 8).stream().map(Card::getCode).collect(Collectors.joining(" ")));
    }

    @Test
    void groupsDealThreeTwoThreeStartingAfterTheDealer() {
        // Group A deals three cards to each seat, starting with the seat after the dealer: with
        // the dealer at the bottom, the order is right, top, left, bottom.
        assertEquals("rrrtttlllbbb", seats(table.sortGroupA(Position.BOTTOM)));
        // Group B deals two cards to each seat, and with the dealer at the top it starts with
        // left.
        assertEquals("llbbrrtt", seats(table.sortGroupB(Position.TOP)));
        assertEquals("tttlllbbbrrr", seats(table.sortGroupC(Position.RIGHT)));
        // Group A takes each seat's first three slots, so the bottom seat's opening cards come out
        // in table order.
        assertEquals(table.cards.subList(0, 3), table.sortGroupA(Position.LEFT).subList(0, 3));
        // With only the bottom and left seats supplied, ordering throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> CardTable.orderForSeat(Position.BOTTOM, table.cards.subList(0, 16)));
    }

    @Test
    void theMiddleFaceDownCardOfASeatIsPickedUpperFirst() {
        // Among the left seat's eight face-down cards in slots 8 to 15, the one at offset four,
        // slot 12, is picked.
        assertSame(table.cards.get(12), table.pickMiddle(8, 16));
        for (int i = 8; i < 12; i++) {
            table.cards.get(i).info.faceUp = true;
        }
        // With slots 8 to 11 face up, the four face-down cards left are 12 to 15, and the upper
        // middle of them is 14.
        assertSame(table.cards.get(14), table.pickMiddle(8, 16));
        for (int i = 12; i < 16; i++) {
            table.cards.get(i).info.faceUp = true;
        }
        // When no card is face down, pickMiddle gives null.
        assertNull(table.pickMiddle(8, 16));
    }

    @Test
    void indexingSortsTheHandAndSetsDepthAndDrawingOrder() {
        List<Card> hand = new ArrayList<>(table.cards.subList(0, 5));
        // The cards need a parent group so their z-index can be set and read.
        Group parent = new Group();
        h.run(() -> {
            hand.forEach(parent::addActor);
            CardTable.indexAll(hand);
        });
        // The hand is sorted by suit (spades, hearts, diamonds, clubs) and then by rank, so 10S
        // comes before QS.
        assertEquals("10S QS 7H KD AC", hand.stream().map(Card::getCode).collect(Collectors.joining(" ")));
        for (int i = 0; i < hand.size(); i++) {
            assertEquals(i, hand.get(i).getDepth());
            assertEquals(i, hand.get(i).getZIndex());
        }
    }
}
