/*
 * Assembles the vertex shader for textured sprites: a declaration header for three attributes, one
 * uniform and two varyings, then a main body with three assignments. Those assignments copy color
 * and texture coordinates into varyings and transform the position. ShaderBuilder writes the body
 * and DeclarationBuilder writes the header.
 */
package com.lorberix.games.belote.core;

/** Builds the GLSL source of the sprite vertex shader. */
public final class ShaderSource {

	/** Simple pass-through vertex shader for batched textured sprites. */
	public static String buildVertexShader () {
		final ShaderBuilder builder = ShaderBuilder.create();

		// Wire the varying so the fragment shader can interpolate the vertex color.
		final ShaderAssignment color = ShaderAssignment.of(Variable.named(ShaderConstants.varyingColor));
		color.value = ShaderConstants.attributeColor;
		builder.add(color);

		// Pass the texture coordinates on to the fragment shader.
		final ShaderAssignment texCoords = ShaderAssignment.of(Variable.named(ShaderConstants.varyingTexCoords));
		texCoords.value = ShaderConstants.attributeTexCoord;
		builder.add(texCoords);

		// Apply the projection/model view matrix
		final ShaderAssignment position = ShaderAssignment.of(Variable.named(ShaderConstants.glPosition));
		// The matrix goes on the left, so the result is projTrans times position, which is how
		// GLSL applies a mat4 to a column vec4.
		position.value = ShaderConstants.multiply(ShaderConstants.uniformProjTrans, ShaderConstants.attributePosition);
		builder.add(position);

		// These declaration objects are separate from the assignment targets above but use the
		// same ShaderConstants names, so the header declares exactly what the body assigns and
		// reads.
		final QualifiedVariable attributePosition = QualifiedVariable.named(ShaderConstants.attributePosition);
		attributePosition.qualifier = StorageQualifier.ATTRIBUTE;
		attributePosition.type = GlslType.VEC4;

		final QualifiedVariable attributeColor = QualifiedVariable.named(ShaderConstants.attributeColor);
		attributeColor.qualifier = StorageQualifier.ATTRIBUTE;
		attributeColor.type = GlslType.VEC4;

		final QualifiedVariable attributeTexCoord = QualifiedVariable.named(ShaderConstants.attributeTexCoord);
		attributeTexCoord.qualifier = StorageQualifier.ATTRIBUTE;
		attributeTexCoord.type = GlslType.VEC2;

		final QualifiedVariable uniformProjTrans = QualifiedVariable.named(ShaderConstants.uniformProjTrans);
		uniformProjTrans.qualifier = StorageQualifier.UNIFORM;
		uniformProjTrans.type = GlslType.MAT4;

		final QualifiedVariable varyingColor = QualifiedVariable.named(ShaderConstants.varyingColor);
		varyingColor.qualifier = StorageQualifier.VARYING;
		varyingColor.type = GlslType.VEC4;

		final QualifiedVariable varyingTexCoords = QualifiedVariable.named(ShaderConstants.varyingTexCoords);
		varyingTexCoords.qualifier = StorageQualifier.VARYING;
		varyingTexCoords.type = GlslType.VEC2;

		// The header lists the declarations in the order they are added here.
		final String header = DeclarationBuilder.of(attributePosition)
				.add(attributeColor)
				.add(attributeTexCoord)
				.add(uniformProjTrans)
				.add(varyingColor)
				.add(varyingTexCoords).toSource();

		// The header comes first, then a space, newline and space, then the main function.
		return String.format("%s \n %s", header, builder.build());
	}
}
