/*
 * Mutable holder for a single string value.
 */
package com.lorberix.games.belote.core;

public final class Identifier {
    public String value;
}
