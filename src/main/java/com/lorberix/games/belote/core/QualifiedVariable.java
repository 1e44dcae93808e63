/*
 * A named GLSL variable with a storage qualifier and a type. Instances come only from named(),
 * which sets the name and leaves qualifier and type null.
 */
package com.lorberix.games.belote.core;

public final class QualifiedVariable {
    String name;
    public StorageQualifier qualifier;
    public GlslType type;

    private QualifiedVariable() {
    }

    public static QualifiedVariable named(String name) {
        final QualifiedVariable v = new QualifiedVariable();
        v.name = name;
        return v;
    }
}
