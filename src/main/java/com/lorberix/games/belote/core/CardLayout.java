package com.lorberix.games.belote.core;

import com.badlogic.gdx.math.MathUtils;
import com.lorberix.games.belote.cards.Tint;
import com.lorberix.games.belote.model.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Computes card positions for each seat of the table. */
public final class CardLayout {
	public Map seatCards = new HashMap();

	public float width;

	public float height;

	private float cardSpacing = 0.3f;

	private float cardWidth = 274f;

	private float cardHeight = 369f;

	/**
	 * CENTER gets a fresh centred position with a random tilt from -15 to 15 as its rotation. Other seats
	 * return stored entries, so they need initSeat and a filled list for that slot.
	 */
	public final Tint getPosition (final Position position, final int turn, final int slot) {
		if (position == Position.CENTER) {
			final Tint coords = new Tint();
			coords.x = (width / 2) - (cardWidth / 2);
			coords.y = (height / 2) - (cardHeight / 2);
			coords.rotation = MathUtils.random(-15, 15);
			return coords;
		}
		// Return the card's position
		final List cards = (List)seatCards.get(position);
		// Lists are indexed by slot first, then by turn.
		final List currentTurn = (List)cards.get(slot);
		return (Tint)currentTurn.get(turn);
	}

	public final List layoutSeat (final int cardCount, final Position position) {
		final List tints = new ArrayList();
		// x rises by 10 toward the middle and falls back after it. So 8 cards get
		// -40,-30,-20,-10,-10,-20,-30,-40 and 5 cards get -40,-30,-20,-30,-40.
		int x = -40;
		// This is width over height. Below 0.57 or from 1.7 up, the seats are nudged by 70 or 30.
		final float aspect = width / height;

		// Step for x; it flips sign halfway through the cards
		int step = 10;
		float maxX = 0;

		for (int i = 0; i < cardCount; i++) {
			final Tint p = new Tint();
			tints.add(p);

			if (i + 1 == Math.ceil(cardCount / 2f)) {
				step *= -1;
			}

			// Cards overlap: each starts 274 * 0.3 = 82.2 after the previous one.
			p.x = i * cardWidth * cardSpacing;

			switch (position) {
			case LEFT:
				p.scale = 0.8f;
				p.y = x;
				if (aspect <= 0.57f) {
					p.y -= 70;
				}
				break;
			case TOP:
				p.y = height - (cardHeight * 0.8f) - x;
				p.scale = 0.8f;
				if (aspect >= 1.7f) {
					p.y += 30;
				}
				break;
			case RIGHT:
				p.y = width - cardWidth - x;
				p.scale = 0.8f;
				if (aspect <= 0.57f) {
					p.y += 70;
				}
				break;
			case BOTTOM:
				p.y = x - 20;
				if (aspect >= 1.7f) {
					p.y -= 30;
				}
				break;
			default:
				break;
			}

			// For even counts the two middle cards share x, which keeps the arch symmetric.
			if (cardCount % 2 == 0 && i == (cardCount / 2) - 1) {
				// Keep x at the middle of an even hand
			} else {
				// Add x's
				x += step;
			}

			// This is overwritten on every pass, so after the loop it holds the extent of the last
			// card, the row length used for centring.
			maxX = p.x + cardWidth;
			// Side seats run along the other axis
			if (!position.isVertical()) {
				// It is taken before the swap below, so it still measures along the row.
				maxX = p.x + cardWidth * 1.5f;

				final float tx = p.x;
				p.x = p.y;
				p.y = tx;
			}
		}

		// Either 0 or 90 first
		final float angleDefault = position.isVertical() ? 0 : 90;
		for (int i = 0; i < cardCount; i++) {
			((Tint)tints.get(i)).rotation = angleDefault;
		}

		if (cardCount > 1) {
			// Starting rotation
			float start = (position == Position.TOP || position == Position.LEFT) ? -1f : 1f;
			// Outer pairs tilt most: 8 cards get 24, 18, 12, 6 toward the middle. With an odd
			// count the middle card keeps its base angle.
			float tilt = 6 * (cardCount / 2);
			int half = cardCount / 2;

			for (int i = 0; i < half; i++) {
				final Tint left = (Tint)tints.get(i);
				final Tint right = (Tint)tints.get(cardCount - i - 1);

				left.rotation += tilt * start;
				right.rotation += -tilt * start;
				tilt -= 6;
			}
		}

		switch (position) {
		case BOTTOM:
		case TOP:
			// For 8 bottom cards maxX = 7 * 82.2 + 274 = 849.4, so a 1920 wide table shifts the
			// row by 535.3.
			final float xd = (width - maxX) * 0.5f;
			for (final Iterator iterator = tints.iterator(); iterator.hasNext();) {
				((Tint)iterator.next()).x += xd;
			}
			break;
		case RIGHT:
		case LEFT:
			final float yd = (height - maxX) * 0.5f;
			for (final Iterator iterator = tints.iterator(); iterator.hasNext();) {
				((Tint)iterator.next()).y += yd;
			}
			break;
		default:
			break;
		}

		return tints;
	}

	public final void initSeat (final Position position) {
		// Replaces any earlier list for this seat with an empty one.
		final List tints = new ArrayList();
		seatCards.put(position, tints);
	}
}
