/*
 * Receives the clicked contract button's name, such as "pass".
 */
package com.lorberix.games.belote.dialog;

public interface ContractListener {

	void onSelect(String name);
}
