/*
 * Holds the GLSL keywords, identifiers and asset names the shader code uses, plus small helpers
 * that format expressions. Derived fields are computed once during class initialization, in
 * declaration order, so each field read by a later initializer must be declared before it. None of
 * the fields are final, so reassigning a base name later leaves the derived strings unchanged.
 */
package com.lorberix.games.belote.core;

/** Defines literal names and helpers for use in shaders. */
public final class ShaderConstants {
	public static String mask = "mask";

	public static String offset = "Offset";

	public static String texture = "texture";

	public static String position = "position";

	public static String positionSuffix = "Position";

	public static String fragColor = "FragColor";

	public static String color = "color";

	public static String texCoord0 = "texCoord0";

	public static String texCoords = "texCoords";

	public static String projTrans = "projTrans";

	public static String texColorName = "texColor";

	public static String maskColor = "maskColor";

	public static String flasherName = "flasher2.png";

	public static String maskTextureName = "main-button-mask.png";

	public static String aName = "a";

	public static String xName = "x";

	public static String yName = "y";

	public static String mainSignature = "void main() ";

	public static String ifdefDirective = "#ifdef";

	public static String elseDirective = "#else";

	public static String endifDirective = "#endif";

	public static String lowPrecision = "LOW";

	public static String medPrecision = "MED";

	public static String mediumPrecision = "MEDIUM";

	public static String highPrecision = "HIGH";

	public static String indent = "    ";

	public static String defineDirective = "#define";

	public static String precisionKeyword = "precision";

	public static String floatType = "float";

	/**
	 * toPrecision lowercases and appends p: LOW gives lowp, MEDIUM gives mediump and HIGH gives
	 * highp.
	 */
	public static String lowPrecisionDecl = ShaderConstants.toPrecision(ShaderConstants.lowPrecision);

	public static String mediumPrecisionDecl = ShaderConstants.toPrecision(ShaderConstants.mediumPrecision);

	public static String highPrecisionDecl = ShaderConstants.toPrecision(ShaderConstants.highPrecision);

	public static String texture2DFunc = "texture2D";

	public static String gl = "gl";

	public static String es = "ES";

	/**
	 * gl is upper-cased and joined to ES with an underscore, giving GL_ES.
	 */
	public static String glesName = String.format("%s_%s", ShaderConstants.gl.toUpperCase(), ShaderConstants.es);

	/**
	 * These give gl_Position and gl_FragColor, the GLSL built-in outputs.
	 */
	public static String glPosition = String.format("%s_%s", ShaderConstants.gl, ShaderConstants.positionSuffix);

	public static String glFragColor = String.format("%s_%s", ShaderConstants.gl, ShaderConstants.fragColor);

	/**
	 * Concatenated without a separator, giving maskOffset; maskColorAlpha below gives maskColor.a.
	 */
	public static String maskOffset = String.format("%s%s", ShaderConstants.mask, ShaderConstants.offset);

	public static String maskColorAlpha = String.format("%s.%s", ShaderConstants.maskColor, ShaderConstants.aName);

	/**
	 * Attribute, varying and uniform names are the qualifier's short name, an underscore, then the
	 * base name.
	 */
	public static String attributePosition = ShaderConstants.qualifyName(StorageQualifier.ATTRIBUTE, ShaderConstants.position);

	public static String attributeColor = ShaderConstants.qualifyName(StorageQualifier.ATTRIBUTE, ShaderConstants.color);

	public static String attributeTexCoord = ShaderConstants.qualifyName(StorageQualifier.ATTRIBUTE, ShaderConstants.texCoord0);

	public static String varyingColor = ShaderConstants.qualifyName(StorageQualifier.VARYING, ShaderConstants.color);

	public static String varyingTexCoords = ShaderConstants.qualifyName(StorageQualifier.VARYING, ShaderConstants.texCoords);

	/**
	 * Adds the .x swizzle to the varying texCoords name; the next field adds .y.
	 */
	public static String varyingTexCoordsX = String.format("%s.%s", ShaderConstants.qualifyName(StorageQualifier.VARYING, ShaderConstants.texCoords), ShaderConstants.xName);

	public static String varyingTexCoordsY = String.format("%s.%s", ShaderConstants.qualifyName(StorageQualifier.VARYING, ShaderConstants.texCoords), ShaderConstants.yName);

	public static String uniformProjTrans = ShaderConstants.qualifyName(StorageQualifier.UNIFORM, ShaderConstants.projTrans);

	public static String uniformMask = ShaderConstants.qualifyName(StorageQualifier.UNIFORM, ShaderConstants.mask);

	public static String uniformTexture = ShaderConstants.qualifyName(StorageQualifier.UNIFORM, ShaderConstants.texture);

	private static final String qualifyName (final StorageQualifier qualifier, final String symbol) {
		return String.format("%s_%s", qualifier.shortName, symbol);
	}

	private static String toPrecision (final String level) {
		return String.format("%sp", level.toLowerCase());
	}

	/**
	 * multiply(a, b) gives a * b, and subtract gives a - b; the spaces are part of the result.
	 */
	public static String multiply (final String left, final String right) {
		return String.format("%s * %s", left, right);
	}

	/**
	 * Example: call("texture2D", "t", "c") gives texture2D(t, c). Only the first two arguments are
	 * used, and at least two are needed or indexing throws ArrayIndexOutOfBoundsException.
	 */
	public static String call (final String name, final String... arguments) {
		final StringBuilder builder = new StringBuilder().append(name).append('(');
		final StringBuilder result = new StringBuilder();
		// Joins the first two arguments
		for (int index = 0; index < 2; index++) {
			final String argument = arguments[index];
			if (result.length() != 0) {
				result.append(", ");
			}
			result.append(argument);
		}
		return builder.append(result).append(')').toString();
	}

	public static String subtract (final String left, final String right) {
		return String.format("%s - %s", left, right);
	}
}
