/*
 * Collects assignment statements in insertion order and writes them as the body of a GLSL main
 * function, each on its own indented line.
 */
package com.lorberix.games.belote.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShaderBuilder {

	private List statements = new ArrayList();
	/** Indent written before each statement. */
	public static String indent = "    ";

	private ShaderBuilder () {
	}

	public static ShaderBuilder create () {
		return new ShaderBuilder();
	}

	public final ShaderBuilder add (final ShaderAssignment assignment) {
		statements.add(assignment);
		return this;
	}

	public final String build () {
		final StringBuilder builder = new StringBuilder();

		// Always write the main method
		builder.append(ShaderConstants.mainSignature);
		builder.append('{');
		builder.append('\n');
		for (final Iterator iterator = statements.iterator(); iterator.hasNext();) {
			final ShaderAssignment statement = (ShaderAssignment)iterator.next();

			builder.append(ShaderBuilder.indent);

			final Variable symbol = statement.symbol;
			// A typed symbol is written as a declaration, for example vec4 name = value; a symbol
			// whose type is null gets a bare name = value; assignment.
			builder.append((symbol.type == null ? symbol.name : String.format("%s %s", symbol.type.glslName, symbol.name))
					+ " = " + statement.value + ';');

			builder.append('\n');
		}
		// An empty line always comes before the closing brace.
		builder.append('\n');
		builder.append('}');
		return builder.toString();
	}
}
