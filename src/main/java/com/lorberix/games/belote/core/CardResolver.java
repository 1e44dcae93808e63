/*
 * Turns card descriptions or backend names into card objects for CardTable.
 */
package com.lorberix.games.belote.core;

import com.lorberix.games.belote.cards.CardInfo;

public interface CardResolver {
	Object resolve (CardInfo cardInfo);

	Object resolveName (String name);
}
