/*
 * An empty subclass of scene2d Group that adds no behaviour of its own.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class DialogGroup extends Group
{
}
