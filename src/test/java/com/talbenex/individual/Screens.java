package com.talbenex.individual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** What the tests and the start share: starting a screen as the app does, and waiting for the store's answers. */
public class Screens {

	/**
	 * setup() takes the screen through create, start and resume, so the returned screen's views
	 * are built and attached.
	 */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the screen that the given one asked for last, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) throws Exception {
		// Work posted to the main looper runs first, so a start posted by a click or by a store
		// answer is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// This takes the intent off the queue, so calling it again gives the start after it, or
		// null.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null)
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		// Only explicit intents can be followed, because the class is loaded from the intent's
		// component name.
		return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
	}

	/** Opens the home grid's tab at that position, as a tap on it does. */
	public static <T extends Activity> T tab(int position) throws Exception {
		HomeActivity home = start(HomeActivity.class, null);
		GridView grid = (GridView) home.findViewById(R.id.hm_gridview);
		// The cell is built fresh from the adapter, and the position is also passed as the item
		// id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return follow(home);
	}

	/** Runs the main looper, where AQuery posts its answers, until the condition holds (20 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is wall-clock time, and the looper is idled before every check, so an
		// answer posted just before the deadline still counts.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for the store's answer");
			// The pause gives background requests time to post their answers before the next idle.
			Thread.sleep(50);
		}
	}

	/** The texts of the visible views, action bar included, in order. */
	public static String text(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	public static String text(Activity activity) {
		return text(activity.getWindow().getDecorView());
	}

	private static void collect(View view, StringBuilder out) {
		// A hidden view and everything under it are skipped, so GONE and INVISIBLE texts never
		// appear.
		if (!view.isShown())
			return;
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// An empty field falls back to its hint, and each piece ends with a newline, for
			// example "Cola\n".
			CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
			if (shown != null && shown.length() > 0)
				out.append(shown).append('\n');
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
