/*
 * Checks the screen positions CardLayout computes for each seat's row of cards and for the centre
 * pile, given a table width and height. Each card is a Tint holding x, y, rotation and scale. Rows
 * are stored per seat in the order they are added and are read back by getPosition.
 */
package com.lorberix.games.belote.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorberix.games.belote.cards.Tint;
import com.lorberix.games.belote.model.Position;
import java.util.List;
import org.junit.jupiter.api.Test;

class CardLayoutTest {
    /**
     * Sets the size fields directly, without a resize.
     */
    static CardLayout layout(float width, float height) {
        CardLayout layout = new CardLayout();
        layout.width = width;
        layout.height = height;
        return layout;
    }

    /** x, y, rotation and scale of one card. */
    static void assertCard(float[] expected, Tint tint) {
        assertArrayEquals(expected, new float[] {tint.x, tint.y, tint.rotation, tint.scale}, 0.01f);
    }

    @Test
    void aWideBottomRowIsCentredArchedAndNudgedDown() {
        List<Tint> row = layout(1920, 1080).layoutSeat(8, Position.BOTTOM);
        // Cards sit 82.2 apart, so the eight span 535.3 to 1110.7 around 823, the same centre x as
        // the middle pile; the outer cards sit 30 lower and turn 24 degrees.
        assertCard(new float[] {535.3f, -90, 24, 1}, row.get(0));
        assertCard(new float[] {781.9f, -60, 6, 1}, row.get(3));
        assertCard(new float[] {864.1f, -60, -6, 1}, row.get(4));
        assertCard(new float[] {1110.7f, -90, -24, 1}, row.get(7));
    }

    @Test
    void anOddTopRowPeaksInTheMiddleAndTurnsTheOtherWay() {
        List<Tint> row = layout(1920, 1080).layoutSeat(5, Position.TOP);
        // The top row is scaled to 0.8, its middle card sits 20 lower than the ends, and rotations
        // run -12, 0, 12, the opposite way to the bottom row.
        assertCard(new float[] {658.6f, 854.8f, -12, 0.8f}, row.get(0));
        assertCard(new float[] {823f, 834.8f, 0, 0.8f}, row.get(2));
        assertCard(new float[] {987.4f, 854.8f, 12, 0.8f}, row.get(4));
    }

    @Test
    void sideSeatsRunDownTheEdgeTurnedAQuarter() {
        List<Tint> left = layout(1080, 1920).layoutSeat(8, Position.LEFT);
        // Left cards share x -110 and rotate around 90, from 66 to 114 over eight cards spaced
        // 82.2 apart.
        assertCard(new float[] {-110, 466.8f, 66, 0.8f}, left.get(0));
        assertCard(new float[] {-110, 1042.2f, 114, 0.8f}, left.get(7));
        List<Tint> right = layout(1440, 1080).layoutSeat(3, Position.RIGHT);
        assertCard(new float[] {1206, 252.3f, 96, 0.8f}, right.get(0));
        // On the right, the middle card sits 10 further in, at 1196, and rotations run 96, 90, 84.
        assertCard(new float[] {1196, 334.5f, 90, 0.8f}, right.get(1));
        assertCard(new float[] {1206, 416.7f, 84, 0.8f}, right.get(2));
    }

    @Test
    void theCentreIsFreshAndSeatsAreLookedUpByCountThenDepth() {
        CardLayout layout = layout(1920, 1080);
        Tint centre = layout.getPosition(Position.CENTER, 0, 0);
        assertEquals(823, centre.x, 0.01f);
        assertEquals(355.5f, centre.y, 0.01f);
        // The centre rotation varies within plus or minus 15 degrees, so only its range is
        // checked.
        assertTrue(centre.rotation >= -15 && centre.rotation <= 15);
        layout.initSeat(Position.BOTTOM);
        ((List) layout.seatCards.get(Position.BOTTOM)).add(layout.layoutSeat(1, Position.BOTTOM));
        ((List) layout.seatCards.get(Position.BOTTOM)).add(layout.layoutSeat(2, Position.BOTTOM));
        assertEquals(((Tint) layout.layoutSeat(2, Position.BOTTOM).get(1)).x, layout.getPosition(Position.BOTTOM, 1, 1).x);
    }
}
