/*
 * Image that draws a background drawable at full size, then draws the fill drawable clipped
 * horizontally to a 0..100 progress value. The clip is a GL scissor box in screen pixels, found by
 * projecting the image's bottom-left and top-right corners through the stage viewport.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class ProgressImage extends Image {

	public Drawable backgroundDrawable;
	public Drawable fillDrawable;

	/**
	 * Percentage from 0 to 100; at 0 or below, only the background is drawn.
	 */
	public float progress = 0;
	/**
	 * Scratch vector reused on each draw so projecting corners allocates nothing.
	 */
	private Vector2 tempPoint = new Vector2();

	public ProgressImage(Drawable backgroundDrawable, Drawable fillDrawable) {
		super(fillDrawable);
		this.backgroundDrawable = backgroundDrawable;
		this.fillDrawable = fillDrawable;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		backgroundDrawable.draw(batch, getX(), getY(), getWidth(), getHeight());
		if (progress > 0) {
			tempPoint.set(0, 0);
			localToStageCoordinates(tempPoint);
			getStage().getViewport().project(tempPoint);
			// Flushes before scissoring is enabled so that sprites batched earlier are not
			// clipped.
			batch.flush();

			Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);

			float prevX = tempPoint.x;
			float prevY = tempPoint.y;

			tempPoint.set(getWidth(), getHeight());
			localToStageCoordinates(tempPoint);
			getStage().getViewport().project(tempPoint);
			// Example: 255 projected pixels and progress 50 give a clip width of 19 + 216 * 0.5 =
			// 127. The height is projected too, from the top corner.
			float progWidth = tempPoint.x - prevX - 39;

			// clip the fill drawable to the current progress percentage
			HdpiUtils.glScissor((int) prevX, (int) prevY, (int) (19 + (progWidth * (progress / 100))), (int) (tempPoint.y - prevY));

			super.draw(batch, parentAlpha);
			// Flushes again so the fill is submitted while the scissor box is still in effect.
			batch.flush();
			Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
		}

	}
}
