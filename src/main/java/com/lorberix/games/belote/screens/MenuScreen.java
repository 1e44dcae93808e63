/*
 * Builds a scene2d menu screen whose stage, skin, camera and viewport are all created in show(),
 * so render and resize must not run before it. Hide disposes the stage and skin, so a later show
 * rebuilds them. Input goes to the game first and the stage second.
 */
package com.lorberix.games.belote.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.lorberix.games.belote.BeloteGame;

public class MenuScreen implements Screen {
  public Stage stage;
  public ExtendViewport viewport;
  public OrthographicCamera camera;
  public Skin skin;
  public Dialog dialog;
  public BeloteGame game;

  public MenuScreen(BeloteGame game) {
    this.game = game;
  }

  @Override
  public void dispose() {
    stage.dispose();
    skin.dispose();
  }

  @Override
  public void hide() {
    // Disposes on every hide, leaving the fields pointing at disposed objects until show runs
    // again.
    dispose();
  }

  @Override
  public void pause() {

  }

  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    camera.update();
    stage.act(delta);
    stage.draw();
  }

  @Override
  public void resize(int width, int height) {
    int minWidth, minHeight;

    // Swap the minimum world size to match the screen orientation
    if (width > height) {
      minWidth = 1920; minHeight = 1080;
    } else {
      minWidth = 1080; minHeight = 1920;
    }

    viewport.setMinWorldWidth(minWidth);
    viewport.setMinWorldHeight(minHeight);

    // Passing true recentres the camera. A 800x600 window takes the landscape branch, giving at
    // least 1920x1080 world units.
    viewport.update(width, height, true);
  }

  @Override
  public void resume() {

  }

  @Override
  public void show() {
    camera = new OrthographicCamera();
    viewport = new ExtendViewport(1920, 1080, camera);
    stage = new Stage(viewport);

    skin = new Skin(Gdx.files.internal("uiskin.json"));
    // Linear filtering keeps the font smooth when the viewport scales it.
    skin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    // The stage only receives events the game does not handle.
    InputMultiplexer inputMultiplexer = new InputMultiplexer(game, stage);
    Gdx.input.setInputProcessor(inputMultiplexer);
  }
}
