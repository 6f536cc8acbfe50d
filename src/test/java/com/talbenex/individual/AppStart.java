package com.talbenex.individual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talbenex.individual.views.SplashAct;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher as Android creates it, its delay let pass, and the screen it reaches printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		SplashAct splash = Screens.start(SplashAct.class, null);
		System.out.println("== " + SplashAct.class.getSimpleName() + "\n" + Screens.text(splash));
		// Lets five seconds of main-looper time pass, so a delayed start posted by the splash runs
		// before it is followed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Activity next = Screens.follow(splash);
		System.out.println("== " + next.getClass().getSimpleName() + "\n" + Screens.text(next));
	}
}
