/*
 * Static helpers that load textures from file paths with linear filtering, wrap them as region
 * drawables, dispose the textures behind drawables and images, and pick a sound file extension for
 * the platform. Each load creates a new Texture, so the caller owns it and must dispose it.
 */
package com.lorberix.games.belote.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class Assets {

	public static TextureRegionDrawable loadRegion(final String resource) {
		final Texture source = loadTexture(resource);
		return new TextureRegionDrawable(new TextureRegion(source));
	}

	/**
	 * Clearing the drawable keeps the image from drawing its disposed texture.
	 */
	public static void disposeImage(final Image image) {
		if (null != image) {
			disposeDrawable(image.getDrawable());
			image.setDrawable(null);
		}
	}

	/**
	 * Null and other drawable types are ignored; only region and nine-patch textures are disposed.
	 */
	public static void disposeDrawable(final Drawable drawable) {
		if (null != drawable) {
			if (drawable instanceof TextureRegionDrawable) {
				((TextureRegionDrawable) drawable).getRegion().getTexture().dispose();
			}
			if (drawable instanceof NinePatchDrawable) {
				((NinePatchDrawable) drawable).getPatch().getTexture().dispose();
			}
		}
	}

	public static Texture loadTexture(final String resource) {
		final Texture texture = new Texture(resource);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}

	public static String soundFileName(final String name) {
		// For example, "deal" becomes "deal.m4a" on iOS and "deal.ogg" on any other platform.
		return name + (Gdx.app.getType() == Application.ApplicationType.iOS ? ".m4a" : ".ogg");
	}
}
