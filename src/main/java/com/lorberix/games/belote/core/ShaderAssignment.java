package com.lorberix.games.belote.core;

/** Represents a statement in a shader program. */
public final class ShaderAssignment {
	/**
	 * Package-private and set through of(); build needs it non-null.
	 */
	Variable symbol;

	/**
	 * Raw GLSL text, written verbatim after " = ".
	 */
	public String value;

	public static ShaderAssignment of (final Variable symbol) {
		final ShaderAssignment assign = new ShaderAssignment();
		assign.symbol = symbol;
		return assign;
	}
}
