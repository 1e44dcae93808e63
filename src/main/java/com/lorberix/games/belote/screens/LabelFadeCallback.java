/*
 * Cleanup for a label's fade tween. When fired, for any event type, it removes the label from its
 * parent and disposes the nine-patch drawable passed in with it. Each callback owns exactly one
 * label and one drawable.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.lorberix.games.belote.util.Assets;

final class LabelFadeCallback implements TweenCallback {

  final GameTableScreen screen;

  final Label label;

  final NinePatchDrawable drawable;

  LabelFadeCallback(GameTableScreen screen, Label label, NinePatchDrawable drawable) {
    this.screen = screen;
    this.label = label;
    this.drawable = drawable;
  }


  @Override public final void onEvent(int type, BaseTween<?> source) {
    label.remove();
    Assets.disposeDrawable(this.drawable);
  }
}
