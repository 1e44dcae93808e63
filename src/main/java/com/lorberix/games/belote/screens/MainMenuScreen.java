/*
 * Shows the start menu: a background that follows the window's orientation, a logo, a play button
 * and a shimmer spinner, all on the stage inherited from MenuScreen. show builds the actors and
 * loads the skin and font. libGDX then calls resize, which picks and scales the background and
 * calls layout to place the button, spinner and logo. Clicking play hides the button, and after a
 * short timer register either switches to the game's table screen at once or first fetches a UUID
 * from the server and stores it. A failed fetch shows a retry dialog.
 */
package com.lorberix.games.belote.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.lorberix.games.belote.BeloteGame;
import com.lorberix.games.belote.core.PreferenceStore;
import com.lorberix.games.belote.core.ShaderConstants;
import com.lorberix.games.belote.core.UrlFetcher;
import com.lorberix.games.belote.dialog.ConfirmDialog;
import com.lorberix.games.belote.dialog.ResourceHolder;
import com.lorberix.games.belote.dialog.ShimmerImage;
import com.lorberix.games.belote.listeners.StatusListener;
import com.lorberix.games.belote.util.Assets;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainMenuScreen extends MenuScreen {

    /**
     * Doubled from 203 by 85.5, giving a 406 by 171 button.
     */
    private static final float BUTTON_WIDTH = 203.f * 2.f;
    private static final float BUTTON_HEIGHT = 85.5f * 2.f;
    /**
     * Gap between the stage top and the logo's top edge. Portrait uses the larger gap.
     */
    private static final int TOP_MARGIN_LANDSCAPE = 80;
    private static final int TOP_MARGIN_PORTRAIT = 280;

    private Skin skin2;
    private Image background;
    /**
     * Starts true, but the first resize reloads anyway because the background has no drawable yet,
     * and then sets this from the real stage shape.
     */
    private boolean landscape = true;
    private Image logo;
    TextButton playButton;
    ConfirmDialog errorDialog;
    private BitmapFont font;
    ShimmerImage spinner;


    public MainMenuScreen(final BeloteGame game) {
        super(game);
    }

    @Override
    public void dispose() {
        // skin2, font, errorDialog and playButton are all created in show, so dispose expects show
        // to have run.
        super.dispose();
        skin2.dispose();
        Assets.disposeImage(background);
        Assets.disposeImage(logo);
        Assets.disposeDrawable(playButton.getStyle().up);
        Assets.disposeDrawable(playButton.getStyle().down);
        // The spinner's shader is switched off before its resources are released. Anything thrown
        // here is printed, so the dialog, font and stage below are still released.
        if (spinner != null) {
            spinner.shaderDisabled = true;
            ResourceHolder holder = new ResourceHolder(spinner);
            try {
                if (holder.indicator != null) {
                    ShaderProgram shader = holder.indicator.shimmerShader;
                    if (shader != null) {
                        shader.dispose();
                    }
                    Texture image = holder.indicator.imageTexture;
                    if (image != null) {
                        image.dispose();
                    }
                    Assets.disposeImage(holder.indicator);
                    Texture mask = holder.indicator.maskTexture;
                    if (mask != null) {
                        mask.dispose();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        errorDialog.release();
        font.dispose();
        // Removes every actor still on the stage.
        stage.clear();
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        boolean nowLandscape = stage.getWidth() > stage.getHeight();
        // Reload the background when the orientation changed or none is set yet
        if ((nowLandscape && !landscape || !nowLandscape && landscape) && background.getDrawable() != null || background.getDrawable() == null) {
            // The old image's region is disposed before the other orientation's region is loaded
            // in its place.
            Assets.disposeImage(background);
            // landscape is updated only inside this branch, so it tracks the orientation of the
            // loaded background.
            landscape = stage.getWidth() > stage.getHeight();
            if (landscape) {
                background.setDrawable(Assets.loadRegion("sl.etc1"));
            } else {
                background.setDrawable(Assets.loadRegion("sp.etc1"));
            }
            // The source images are 1920 by 1080 in landscape and 1080 by 1920 in portrait. k is
            // their width over height.
            float W = landscape ? 1920.f : 1080.f;
            float H = !landscape ? 1920.f : 1080.f;
            float k = W / H;
            // Cover scaling: fit the height first, and if that leaves the width short, fit the
            // width instead. For a 1280 by 800 landscape stage, k is about 1.778, so imgW = 800 *
            // 1.778 ≈ 1422 and imgH = 800, which already covers the width.
            float imgW = stage.getHeight() * k;
            float imgH = stage.getHeight();
            if (imgW < stage.getWidth()) {
                imgW = stage.getWidth();
                imgH = stage.getWidth() / k;
            }
            background.setSize(imgW, imgH);
            // Centring splits the overflow evenly on both sides. In that example x = 640 - 711 =
            // -71, and y = 0.
            background.setPosition(stage.getWidth() * 0.5f - imgW * 0.5f, stage.getHeight() * 0.5f - imgH * 0.5f);
        }
        // layout runs on every resize, even when the background is kept.
        layout();
    }

    private void layout() {
        playButton.setSize(BUTTON_WIDTH, BUTTON_HEIGHT);
        // Centred on the stage. On 1280 by 720, x = 640 - 203 = 437 and y = 360 - 85.5 = 274.5.
        playButton.setPosition(stage.getWidth() / 2 - playButton.getWidth() / 2, stage.getHeight() / 2 - playButton.getHeight() / 2);
        // The spinner shares the button's lower-left corner.
        spinner.setPosition(playButton.getX(), playButton.getY());
        int topMargin = stage.getWidth() > stage.getHeight() ? TOP_MARGIN_LANDSCAPE : TOP_MARGIN_PORTRAIT;
        // Same margin rule as in show, repeated so the logo follows each resize.
        logo.setPosition(stage.getWidth() * 0.5f - logo.getWidth() * 0.5f, stage.getHeight() - logo.getHeight() - topMargin);
    }

    @Override
    public void show() {
        super.show();
        skin2 = new Skin(Gdx.files.internal("uiskin.json"));
        font = new BitmapFont(Gdx.files.internal("Roboto-Medium-46.fnt"));
        // Linear filtering smooths the glyphs when they are drawn at a size other than their
        // texture size.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        playButton = new TextButton(game.bundle.get("button_play").toUpperCase(), skin2);
        final TextButton.TextButtonStyle menuButtonStyle = new TextButton.TextButtonStyle();
        menuButtonStyle.down = Assets.loadRegion("playButtonPressed2.png");
        menuButtonStyle.up = Assets.loadRegion("playButton2.png");
        // The button uses the loaded Roboto font, not the skin's font.
        menuButtonStyle.font = font;
        menuButtonStyle.fontColor = Color.BLACK;
        playButton.setStyle(menuButtonStyle);
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                game.playSound();
                // Hiding and disabling the button keeps a second click from starting another
                // registration.
                playButton.setVisible(false);
                playButton.setDisabled(true);
                spinner.setVisible(false);
                // register runs from a timer 0.01 seconds later, not inside the click handler.
                Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            register();
                        }
                    }, 0.01f);
            }
        });
        background = new Image();
        stage.addActor(background);
        String langTag = game.bundle.getLocale().getLanguage();
        String logoTextureName;
        // The bg language code picks the Bulgarian logo. Any other language gets the default one.
        if ("bg".equalsIgnoreCase(langTag)) {
            logoTextureName = "logo1_bg.png";
        } else {
            logoTextureName = "logo1.png";
        }
        logo = new Image(Assets.loadRegion(logoTextureName));
        stage.addActor(logo);
        int topMargin = stage.getWidth() > stage.getHeight() ? TOP_MARGIN_LANDSCAPE : TOP_MARGIN_PORTRAIT;
        logo.setPosition(stage.getWidth() * 0.5f - logo.getWidth() * 0.5f, stage.getHeight() - logo.getHeight() - topMargin);
        stage.addActor(playButton);
        // Created with empty text. showNetworkError fills it in each time it is needed.
        errorDialog = new ConfirmDialog("", skin2);
        errorDialog.setGame(game).withSkin(skin2);
        spinner = new ShimmerImage(ShaderConstants.flasherName, ShaderConstants.maskTextureName);
        // Added after the button, so scene2d draws the spinner above it.
        stage.addActor(spinner);
        layout();
    }

    // Registers once to obtain a UUID, then moves on to the next screen
    private void register() {
        // The server is contacted only while no UUID is stored. Otherwise the table screen is
        // shown at once.
        if (PreferenceStore.INSTANCE.getUuid() == null) {
            UrlFetcher.fetch("http://game-server.example:4777/api/v1/register", new StatusListener() {
                    @Override
                    public void onUpdate() {
                        // postRunnable moves the work onto the render thread, where scene2d and
                        // screen changes belong, whatever thread the fetch calls back on.
                        Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    showNetworkError();
                                }
                            });
                    }

                    @Override
                    public void onUpdateMessage(final String message) {
                        Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        final JSONObject json = new JSONObject(message);
                                        PreferenceStore store = PreferenceStore.INSTANCE;
                                        String uuid = json.getString("uuid");
                                        // Stored under the key UUID and flushed before the screen
                                        // changes, so the value is written even if the app ends
                                        // soon after.
                                        store.preferences.putString("UUID", uuid);
                                        store.preferences.flush();
                                        game.setScreen(game.nextScreen);
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                        showNetworkError();
                                    }
                                }
                            });
                    }
                });
        } else {
            game.setScreen(game.nextScreen);
        }
    }

    private void showNetworkError() {
        // The dialog from resetTexts is given the error text, a retry label and an action before
        // it is shown.
        ConfirmDialog d = errorDialog.resetTexts();
        d.text = game.bundle.get("text_network_error");
        d.buttonText = game.bundle.get("button_try_again");
        d.action = new Runnable() {
            @Override
            public void run() {
                // Retrying calls register again, which fetches only while no UUID is stored.
                register();
            }
        };
        d.show();
    }

}
