/*
 * Builds GLSL declaration text from QualifiedVariables, one line per variable in the order added:
 * qualifier keyword, type name, variable name and a semicolon.
 */
package com.lorberix.games.belote.core;

import java.util.ArrayList;
import java.util.List;

public final class DeclarationBuilder {
    private List variables = new ArrayList();

    public static DeclarationBuilder of(QualifiedVariable var) {
        DeclarationBuilder instance = new DeclarationBuilder();
        instance.variables.add(var);
        return instance;
    }

    /**
     * For example, a UNIFORM of type MAT4 named u_proj gives "uniform mat4 u_proj;" followed by a
     * newline. A null qualifier or type throws.
     */
    public final String toSource() {
        StringBuilder sb = new StringBuilder();
        for (Object o : variables) {
            QualifiedVariable var = (QualifiedVariable) o;
            sb.append(String.format("%s %s %s;", var.qualifier.glslKeyword, var.type.glslName, var.name));
            sb.append('\n');
        }
        return sb.toString();
    }

    public final DeclarationBuilder add(QualifiedVariable qualifiedVariable) {
        this.variables.add(qualifiedVariable);
        return this;
    }
}
