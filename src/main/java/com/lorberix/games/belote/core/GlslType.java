/*
 * GLSL types, each with the keyword used for it in shader source.
 */
package com.lorberix.games.belote.core;

public enum GlslType {
    VEC2("vec2"),
    VEC4("vec4"),
    MAT4("mat4"),
    SAMPLER2D("sampler2D"),
    FLOAT("float");

    public String glslName;

    GlslType(String glslName) {
        this.glslName = glslName;
    }
}
