/*
 * Builds the table's 32 card slots as CardInfo descriptions and turns them into Card objects
 * through the CardResolver. The constructor fills the slots seat by seat, splits each seat's eight
 * slots into runs of 3, 2 and 3, and resolves each grouping into a matching Card list. The cache
 * lets those lists reuse the Card stored for a CardInfo. The sortGroup methods then order a group
 * around a seat, while pickMiddle, assignResolved and disposeCards work on the cards list. Without
 * a resolver only the CardInfo lists are filled.
 */
package com.lorberix.games.belote.core;

import com.lorberix.games.belote.cards.Card;
import com.lorberix.games.belote.cards.CardImage;
import com.lorberix.games.belote.cards.CardInfo;
import com.lorberix.games.belote.model.Position;
import com.lorberix.games.belote.util.Assets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Owns the fixed felt slot order for the 32-card belote table. */
public final class CardTable {
	/**
	 * Cards with no info go after all others; the rest are ordered by depth, deepest first, so
	 * depths 2 and 5 sort as 5, 2.
	 */
	private static final Comparator order = new Comparator() {
		@Override
		public int compare (final Object o1, final Object o2) {
			final Card first = (Card)o1;
			final Card second = (Card)o2;
			if (first.info == null && second.info == null) {
				return 0;
			}
			else if (first.info == null) {
				return 1000;
			}
			else if (second.info == null) {
				return -1000;
			}
			return second.getDepth() - first.getDepth();
		}
	};

	/**
	 * All 32 CardInfo slots in constructor order; the group lists below are built from index
	 * ranges into it.
	 */
	private List slots = new ArrayList();

	private List seatOrder = new ArrayList();

	/**
	 * First three slots of each seat (0-2, 8-10, 16-18, 24-26), twelve in all.
	 */
	private List groupA = new ArrayList();

	/**
	 * Slots 3-4 of each seat, eight in all.
	 */
	private List groupB = new ArrayList();

	/**
	 * Last three slots of each seat, twelve in all.
	 */
	private List groupC = new ArrayList();

	private List bottomRow = new ArrayList();

	private List sideRow = new ArrayList();

	/**
	 * Resolved cards in slot order, so index i matches slots index i; pickMiddle and
	 * assignResolved index into it.
	 */
	public List<Card> cards = new ArrayList();

	private List sortedSeats = new ArrayList();

	private List sortedGroupA = new ArrayList();

	private List sortedGroupB = new ArrayList();

	private List sortedGroupC = new ArrayList();

	public List bottomCards = new ArrayList();

	private List sideCards = new ArrayList();

	public List visibleCards = new ArrayList();

	/**
	 * Keyed by CardInfo, so every list built from the same slot gets the same Card.
	 */
	private Map cardCache = new HashMap();

	private CardResolver resolver;

	/**
	 * Builds the 32 slots: 0-7 bottom, 8-15 left, 16-23 top, 24-31 right. names must
	 * hold at least 5 names.
	 */
	public CardTable (final List names, final CardResolver resolver) {
		this.resolver = resolver;

		for (int i = 0; i < 8; i++) {
			// Slots 0-4 use names 0-4, and slots 5, 6 and 7 reuse names 2, 3 and 4.
			final CardInfo info = CardInfo.fromBackendName((String)names.get(i > 4 ? i - 3 : i));
			info.position = Position.BOTTOM;
			// Depth follows the slot index.
			info.setDepth(i, false);
			addSlot(slots, cards, bottomRow, bottomCards, info);
		}

		// i runs 0-23: 0-7 is LEFT, 8-15 is TOP and 16-23 is RIGHT, which fills slots 8-31.
		for (int i = 0; i < 24; i++) {
			Position position = Position.RIGHT;
			if (i < 8) {
				position = Position.LEFT;
			}
			else if (i < 16) {
				position = Position.TOP;
			}

			final CardInfo info = CardInfo.fromPosition(position);
			// Each side counts its depth from 0 to 7.
			info.setDepth(i % 8, false);
			addSlot(slots, cards, sideRow, sideCards, info);
		}

		groupA.addAll(slots.subList(0, 3));
		groupA.addAll(slots.subList(8, 11));
		groupA.addAll(slots.subList(16, 19));
		groupA.addAll(slots.subList(24, 27));
		resolveInto(groupA, sortedGroupA);

		groupB.addAll(slots.subList(3, 5));
		groupB.addAll(slots.subList(11, 13));
		groupB.addAll(slots.subList(19, 21));
		groupB.addAll(slots.subList(27, 29));
		resolveInto(groupB, sortedGroupB);

		groupC.addAll(slots.subList(5, 8));
		groupC.addAll(slots.subList(13, 16));
		groupC.addAll(slots.subList(21, 24));
		groupC.addAll(slots.subList(29, 32));
		resolveInto(groupC, sortedGroupC);

		// The three groups back to back give all 32 slots again, with each seat's slots spread
		// over three separate runs.
		seatOrder.addAll(groupA);
		seatOrder.addAll(groupB);
		seatOrder.addAll(groupC);
		resolveInto(seatOrder, sortedSeats);
	}

	private Card resolveCard (final CardInfo info) {
		if (resolver == null) {
			return null;
		}
		// A cached null counts as a miss, so the resolver is asked again next time; the put stores
		// whatever was found or resolved.
		Card resolved = (Card)cardCache.get(info);
		if (null == resolved) {
			resolved = (Card)resolver.resolve(info);
		}
		cardCache.put(info, resolved);
		return resolved;
	}

	public static List orderForSeat (final Position seat, final List cards) {
		// The argument is only read; the result is a new list.
		final List copy = new ArrayList(cards);
		// Group the cards by their seat.
		final Map positionIndexed = new HashMap();
		for (final Iterator iterator = copy.iterator(); iterator.hasNext();) {
			final Card card = (Card)iterator.next();
			Position position = card.getPosition();
			List group = (List)positionIndexed.get(position);
			if (null == group || group.isEmpty()) {
				group = new ArrayList();
				positionIndexed.put(position, group);
			}
			group.add(card);
		}
		final List ordered = new ArrayList();
		// Append the groups seat by seat, starting after the given seat and ending with it.
		Position position = CardTable.nextSeat(seat);
		ordered.addAll((List)positionIndexed.get(position));
		position = CardTable.nextSeat(position);
		ordered.addAll((List)positionIndexed.get(position));
		position = CardTable.nextSeat(position);
		ordered.addAll((List)positionIndexed.get(position));
		position = CardTable.nextSeat(position);
		ordered.addAll((List)positionIndexed.get(position));

		return ordered;
	}

	/**
	 * Collections.sort needs the cards to be mutually comparable; afterwards depth and z-index
	 * both equal the list index, starting at 0.
	 */
	public static void indexAll (final List cards) {
		// Sort the cards by their natural order.
		Collections.sort(cards);

		// Now iterate the sorted order, set the depth and reset zIndex
		for (int i = 0; i < cards.size(); i++) {
			final Card card = (Card)cards.get(i);
			// Cards without info get a fresh one so the depth can be written.
			if (card.info == null) {
				card.info = CardInfo.create();
			}
			card.info.depth = i;
			((Card)cards.get(i)).setZIndex(i);
		}
	}

	private void resolveInto (final List source, final List destination) {
		if (null == source || null == destination || resolver == null) {
			return;
		}
		for (final Iterator iterator = source.iterator(); iterator.hasNext();) {
			final CardInfo info = (CardInfo)iterator.next();
			final Card card = resolveCard(info);
			destination.add(card);
		}
	}

	private void addSlot (final List slots, final List cardList, final List backendGroup, final List rendererGroup,
			final CardInfo info) {
		if (null == info || null == slots || null == cardList) {
			return;
		}
		slots.add(info);
		if (backendGroup != null) {
			backendGroup.add(info);
		}
		// Without a resolver only slots and backendGroup grow, so cards and the renderer lists
		// stay empty.
		if (resolver == null) {
			return;
		}
		final Card resolved = resolveCard(info);
		cardList.add(resolved);
		if (rendererGroup != null) {
			rendererGroup.add(resolved);
		}
	}

	/**
	 * Half of the 274 by 369 card size that CardLayout uses, as is the height below.
	 */
	public static float getSlotWidth () {
		return 137f;
	}

	public static float getSlotHeight () {
		return 184.5f;
	}

	/**
	 * The cycle is BOTTOM, RIGHT, TOP, LEFT, then BOTTOM again; any other value maps to FREE.
	 */
	private static Position nextSeat (final Position seat) {
		switch (seat) {
		case LEFT:
			return Position.BOTTOM;
		case TOP:
			return Position.LEFT;
		case RIGHT:
			return Position.TOP;
		case BOTTOM:
			return Position.RIGHT;
		default:
			return Position.FREE;
		}
	}

	/**
	 * Scans indices from start up to but not including end. With five face-down cards it returns
	 * the one at count/2 = 2, the third. It returns null when none are face down, and every card
	 * in range needs non-null info.
	 */
	public final Card pickMiddle (final int start, final int end) {
		final List faceDown = new ArrayList();
		for (int i = start; i < end; i++) {
			final Card card = (Card)cards.get(i);
			if (!card.info.faceUp) {
				faceDown.add(card);
			}
		}
		final int count = faceDown.size();
		final Card picked;
		if (0 == count) {
			picked = null;
		}
		else if (1 == count) {
			picked = (Card)faceDown.get(0);
		}
		else {
			picked = (Card)faceDown.get(count / 2);
		}
		return picked;
	}

	public final List sortGroupA (final Position seat) {
		return orderForSeat(seat, new ArrayList(sortedGroupA));
	}

	/**
	 * Releases the images and drawables of each card and calls remove on it; the cards list itself
	 * keeps its entries.
	 */
	public final void disposeCards () {
		if (null == cards) {
			return;
		}
		for (final Iterator iterator = cards.iterator(); iterator.hasNext();) {
			final Card card = (Card)iterator.next();
			Assets.disposeImage(card.face);
			Assets.disposeImage(card.shadow);
			if (card.face != null) {
				final CardImage cardImage = card.face;
				Assets.disposeDrawable(cardImage.faceDrawable);
				Assets.disposeDrawable(cardImage.backDrawable);
				Assets.disposeImage(cardImage);
			}
			card.remove();
		}
	}

	/**
	 * The bottom seat's slots 5-7 copy the state of the cards resolved from the first three names,
	 * so the list needs at least three and a resolver must be set.
	 */
	public final void assignResolved (final List cards) {
		final List subList = this.cards.subList(5, 8);
		for (int i = 0; i < subList.size(); i++) {
			final Object current = subList.get(i);
			final Object next = cards.get(i);
			final Card card = (Card)resolver.resolveName((String)next);
			((Card)current).copyStateFrom(card);
		}
	}

	public final List sortGroupB (final Position seat) {
		return orderForSeat(seat, new ArrayList(sortedGroupB));
	}

	public final List sortGroupC (final Position seat) {
		return orderForSeat(seat, new ArrayList(sortedGroupC));
	}

	/**
	 * Both getters return copies, so callers can change the result without touching the table's
	 * lists.
	 */
	public final List getVisibleCards () {
		return new ArrayList(visibleCards);
	}

	public final List getBottomCards () {
		return new ArrayList(bottomCards);
	}
}
