/*
 * GLSL storage qualifiers, each with the keyword written in declarations and a one-letter short
 * name.
 */
package com.lorberix.games.belote.core;

public enum StorageQualifier {
    ATTRIBUTE("attribute", "a"),
    UNIFORM("uniform", "u"),
    VARYING("varying", "v");

    String glslKeyword;
    String shortName;

    StorageQualifier(String glslKeyword, String shortName) {
        this.glslKeyword = glslKeyword;
        this.shortName = shortName;
    }
}
