/*
 * A named GLSL variable with a type but no qualifier; named() sets the name and leaves type null.
 */
package com.lorberix.games.belote.core;

public final class Variable {
    String name;
    public GlslType type;

    public static Variable named(String name) {
        final Variable v = new Variable();
        v.name = name;
        return v;
    }
}
