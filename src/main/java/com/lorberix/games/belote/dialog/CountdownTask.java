/*
 * A timer task that writes the seconds left into a label and dismisses the table dialog with
 * onFinish once none remain. Each run recomputes the remaining time from startTime, so late runs
 * do not drift.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer.Task;

public final class CountdownTask extends Task {

	final TableDialog table;

	final long startTime;

	final Label label;

	final Runnable onFinish;

	public CountdownTask(TableDialog table, long startTime, final Label label, final Runnable onFinish) {
		this.table = table;
		this.startTime = startTime;
		this.label = label;
		this.onFinish = onFinish;
	}

	// Counts down five seconds from the start time, then dismisses the dialog.
	@Override
	public final void run() {
		// Integer division rounds down: 2.7 s elapsed gives 2, so the label shows 3.
		final long elapsed = (System.currentTimeMillis() - startTime) / 1000;
		final long timeLeft = Math.max(0, 5 - elapsed);
		label.setText(table.game.bundle.format("text_time_to_next", timeLeft));
		if (0 == timeLeft) {
			table.dismiss(onFinish);
		}
	}
}
