/*
 * Image that draws its texture through a custom shader so that a shimmer moves across it over
 * time. The constructor builds the fragment source from declaration and assignment builders, puts
 * a preprocessor precision header in front of it, and compiles it with a prebuilt vertex shader;
 * any failure is printed, and the shader stays unset. Each draw binds the image and mask textures
 * to units 0 and 1, advances a time offset by the frame delta, passes it as a uniform, and draws
 * the image texture. The shader is removed from the batch after each draw, so other actors are
 * unaffected.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorberix.games.belote.core.DeclarationBuilder;
import com.lorberix.games.belote.core.GlslType;
import com.lorberix.games.belote.core.Identifier;
import com.lorberix.games.belote.core.QualifiedVariable;
import com.lorberix.games.belote.core.ShaderAssignment;
import com.lorberix.games.belote.core.ShaderBuilder;
import com.lorberix.games.belote.core.ShaderConstants;
import com.lorberix.games.belote.core.ShaderSource;
import com.lorberix.games.belote.core.StorageQualifier;
import com.lorberix.games.belote.core.Variable;
import com.lorberix.games.belote.util.Assets;

public final class ShimmerImage extends Image {

	public ShaderProgram shimmerShader;
	public Texture imageTexture;
	public Texture maskTexture;
	/**
	 * Offset passed to the shader; it starts at -1 and cycles from -1 up to 2 as draw adds frame
	 * time.
	 */
	float shimmerTime = -1;
	/**
	 * When set, draw only resets the batch shader and draws nothing.
	 */
	public boolean shaderDisabled;

	public ShimmerImage(String textureName, String maskName) {
		// The image texture is loaded straight from the file, while the mask comes through Assets.
		imageTexture = new Texture(textureName);
		maskTexture = Assets.loadTexture(maskName);

		try {
			String vert = ShaderSource.buildVertexShader();

			QualifiedVariable qualifiedVar;

			// Declarations in order: the varying coordinates, the texture and mask samplers, the
			// projection matrix, and the float offset uniform.
			qualifiedVar = QualifiedVariable.named(ShaderConstants.varyingTexCoords);
			qualifiedVar.qualifier = StorageQualifier.VARYING;
			qualifiedVar.type = GlslType.VEC2;

			DeclarationBuilder declarationBuilder = DeclarationBuilder.of(qualifiedVar);
			qualifiedVar = QualifiedVariable.named(ShaderConstants.uniformTexture);
			qualifiedVar.qualifier = StorageQualifier.UNIFORM;
			qualifiedVar.type = GlslType.SAMPLER2D;

			declarationBuilder.add(qualifiedVar);
			qualifiedVar = QualifiedVariable.named(ShaderConstants.uniformMask);
			qualifiedVar.qualifier = StorageQualifier.UNIFORM;
			qualifiedVar.type = GlslType.SAMPLER2D;

			declarationBuilder.add(qualifiedVar);
			qualifiedVar = QualifiedVariable.named(ShaderConstants.uniformProjTrans);
			qualifiedVar.qualifier = StorageQualifier.UNIFORM;
			qualifiedVar.type = GlslType.MAT4;

			declarationBuilder.add(qualifiedVar);
			qualifiedVar = QualifiedVariable.named(ShaderConstants.maskOffset);
			qualifiedVar.qualifier = StorageQualifier.UNIFORM;
			qualifiedVar.type = GlslType.FLOAT;

			declarationBuilder.add(qualifiedVar);

			// The body assigns the shifted texture sample, then the mask sample, then the fragment
			// colour from a multiply of the two.
			ShaderBuilder shaderBuilder = ShaderBuilder.create();
			Variable var = Variable.named(ShaderConstants.texColorName);
			var.type = GlslType.VEC4;
			ShaderAssignment sa = ShaderAssignment.of(var);

			// texture sampled with its x coordinate shifted by the animated offset
			sa.value = ShaderConstants.call(ShaderConstants.texture2DFunc, ShaderConstants.uniformTexture, ShaderConstants.call(GlslType.VEC2.glslName, ShaderConstants.subtract(ShaderConstants.varyingTexCoordsX, ShaderConstants.maskOffset), ShaderConstants.varyingTexCoordsY));
			shaderBuilder.add(sa);
			var = Variable.named(ShaderConstants.maskColor);
			var.type = GlslType.VEC4;
			sa = ShaderAssignment.of(var);

			sa.value = ShaderConstants.call(ShaderConstants.texture2DFunc, ShaderConstants.uniformMask, ShaderConstants.varyingTexCoords);

			shaderBuilder.add(sa);
			Variable fragColor = Variable.named(ShaderConstants.glFragColor);
			sa = ShaderAssignment.of(fragColor);

			sa.value = ShaderConstants.multiply(ShaderConstants.texColorName, ShaderConstants.maskColorAlpha);

			shaderBuilder.add(sa);
			String name = ShaderConstants.aName;
			new Identifier().value = name;

			// The header is a conditional preprocessor block built from ShaderConstants; the
			// format joins it, the declarations and the body with newlines between them.
			String fragString = String.format("%s \n\n %s \n %s",
					ShaderConstants.ifdefDirective + " " + ShaderConstants.glesName + "\n" + ShaderConstants.indent + ShaderConstants.defineDirective + " " + ShaderConstants.lowPrecision + " " + ShaderConstants.lowPrecisionDecl + "\n" + ShaderConstants.indent + ShaderConstants.defineDirective + " " + ShaderConstants.medPrecision + " " + ShaderConstants.mediumPrecisionDecl + "\n" + ShaderConstants.indent + ShaderConstants.defineDirective + " " + ShaderConstants.highPrecision + " " + ShaderConstants.highPrecisionDecl + "\n" + ShaderConstants.indent + ShaderConstants.precisionKeyword + " " + ShaderConstants.mediumPrecisionDecl + " " + ShaderConstants.floatType + ";\n" + ShaderConstants.elseDirective + "\n" + ShaderConstants.indent + ShaderConstants.defineDirective + " " + ShaderConstants.medPrecision + "\n" + ShaderConstants.indent + ShaderConstants.defineDirective + " " + ShaderConstants.lowPrecision + "\n" + ShaderConstants.indent + ShaderConstants.defineDirective + " " + ShaderConstants.highPrecision + "\n" + ShaderConstants.endifDirective,
					declarationBuilder.toSource(),
					shaderBuilder.build());

			// A compile error does not throw here, because ShaderProgram records it in isCompiled
			// and getLog instead.
			shimmerShader = new ShaderProgram(vert, fragString);
			// pedantic is static, so from here on, setting a uniform that the shader lacks is
			// ignored instead of throwing.
			ShaderProgram.pedantic = false;

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Index 1 selects texture unit 1 and any other index selects unit 0; the named sampler uniform
	 * is set to the same index.
	 */
	private void bindTexture(int index, Texture texture, String name) {
		int gl = index == 1 ? GL20.GL_TEXTURE1 : GL20.GL_TEXTURE0;

		Gdx.graphics.getGL20().glActiveTexture(gl);
		texture.bind(index);
		shimmerShader.setUniformi(name, index);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		try {
			if (shaderDisabled) {
				batch.setShader(null);
				return;
			}
			// Outside begin/end there is nothing to draw into, so the frame is skipped and the
			// offset does not advance.
			if (!batch.isDrawing()) {
				return;
			}
			// Changing the batch shader flushes anything batched with the previous one.
			batch.setShader(shimmerShader);

			bindTexture(0, imageTexture, ShaderConstants.uniformTexture);
			bindTexture(1, maskTexture, ShaderConstants.uniformMask);

			// At 60 fps the offset grows by about 0.0167 per frame, so one sweep from -1 to 2
			// takes about 3 seconds before it wraps.
			shimmerTime += Gdx.graphics.getDeltaTime();

			if (shimmerTime >= 2) {
				shimmerTime = -1;
			}
			shimmerShader.setUniformf(ShaderConstants.maskOffset, shimmerTime);

			// Leaves unit 0 active so the batch binds its own texture there.
			Gdx.graphics.getGL20().glActiveTexture(GL20.GL_TEXTURE0);
			// Draws at the texture's pixel size and ignores the actor's width, height, scale and
			// rotation.
			batch.draw(imageTexture, getX(), getY());
			// Restores the default shader for the actors drawn next.
			batch.setShader(null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
