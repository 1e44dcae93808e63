/*
 * Checks the GLSL sources: the vertex shader text exactly, and the shimmer fragment shader by
 * capturing what ShimmerImage hands to the mocked GL. The shimmer samples the texture shifted left
 * by maskOffset and scales the result by the mask's alpha.
 */
package com.lorberix.games.belote.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.lorberix.games.belote.dialog.ShimmerImage;
import com.lorberix.games.belote.screens.GameHarness;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class ShaderSourceTest {
    @Test
    void theVertexShaderDeclaresEverythingItUsesAndProjectsThePosition() {
        assertEquals("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\n"
                + "varying vec4 v_color;\nvarying vec2 v_texCoords;\n \n void main() {\n    v_color = a_color;\n"
                + "    v_texCoords = a_texCoord0;\n    gl_Position = u_projTrans * a_position;\n\n}", ShaderSource.buildVertexShader());
    }

    @Test
    void theShimmerSlidesTheTextureUnderTheMaskAndWritesTheFragment() {
        GameHarness h = GameHarness.get();
        ShimmerImage image = h.call(() -> new ShimmerImage(ShaderConstants.flasherName, ShaderConstants.maskTextureName));
        // The shader compiles because the harness's GL reports success for compile and link
        // status.
        assertTrue(image.shimmerShader.isCompiled());
        ArgumentCaptor<String> sources = ArgumentCaptor.forClass(String.class);
        // Every shader source passed to GL is captured, and the fragment shader is the one that
        // uses u_mask.
        verify(h.gl, atLeastOnce()).glShaderSource(anyInt(), sources.capture());
        String fragment = sources.getAllValues().stream().filter(source -> source.contains("u_mask")).findFirst().get();
        for (String line : List.of("#ifdef GL_ES", "    precision mediump float;", "varying vec2 v_texCoords;", "uniform sampler2D u_texture;",
                "uniform sampler2D u_mask;", "uniform mat4 u_projTrans;", "uniform float maskOffset;",
                "    vec4 texColor = texture2D(u_texture, vec2(v_texCoords.x - maskOffset, v_texCoords.y));",
                "    vec4 maskColor = texture2D(u_mask, v_texCoords);", "    gl_FragColor = texColor * maskColor.a;")) {
            // Each line must appear whole and end with a newline, so two lines run together would
            // fail.
            assertTrue(fragment.contains(line + "\n"), line);
        }
        // Removes the image from its parent on the render thread.
        h.run(image::remove);
    }
}
