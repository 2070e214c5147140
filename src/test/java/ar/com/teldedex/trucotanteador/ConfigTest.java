/*
 * These tests drive the app as a user would: they start from the manifest's launcher activity
 * through Start, advance the main looper past the splash delay, and then work on the config screen
 * that the splash opened. config() hands each test a fresh config screen. jugar() clicks the
 * chosen radio buttons and Jugar, then returns the intent that was started. Most tests check that
 * intent's "jugadores" and "puntos" extras.
 */
package ar.com.teldedex.trucotanteador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Jobs 1 to 4: the splash and the config screen, as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	/** The config screen, as the splash opens it. */
	static Activity config() {
		Activity splash = Start.launch();
		// Two seconds of main-looper time are needed before the splash starts the config screen,
		// so Start.follow has an intent to open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return Start.follow(splash);
	}

	/** Clicks the given radio buttons, then Jugar, and returns the intent that Jugar started. */
	static Intent jugar(Activity config, int... radios) {
		for (int id : radios)
			config.findViewById(id).performClick();
		config.findViewById(R.id.buttonStart).performClick();
		// This peeks rather than takes, so the intent stays queued and PuntosTest can still open
		// it with Start.follow.
		return shadowOf(config).peekNextStartedActivity();
	}

	@Test
	public void splashOpensConfigAfterTwoSecondsAndFinishes() {
		Activity splash = Start.launch();
		// Before the looper advances, the splash has started nothing.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(TrucoTanteadorConfigActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashOpensConfigOnceAfterRotationAndNeverAfterBack() {
		ActivityController<TrucoTanteadorSplashScreenActivity> splash =
				Robolectric.buildActivity(TrucoTanteadorSplashScreenActivity.class).setup();
		// recreate stands in for a rotation, and the old and new instances share the one
		// application.
		splash.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The application's shadow collects the activities started by every instance, so the first
		// call gets the one start and the second call proves there was no second start.
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		assertNotNull(application.getNextStartedActivity());
		assertNull(application.getNextStartedActivity());

		splash = Robolectric.buildActivity(TrucoTanteadorSplashScreenActivity.class).setup();
		// The splash is backed out and destroyed before its 2 s pass, so nothing may start
		// afterwards.
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(application.getNextStartedActivity());
	}

	@Test
	public void sixPlayersForceThirtyPointsUntilAnotherChoice() {
		Activity config = config();
		RadioButton dieciocho = config.findViewById(R.id.dieciocho);
		TextView a18tv = config.findViewById(R.id.a18tv);
		// Two players is checked before any click.
		assertTrue(((RadioButton) config.findViewById(R.id.dos)).isChecked());

		// Choosing six players disables 18, greys its label and moves the choice to 30.
		config.findViewById(R.id.seis).performClick();
		assertFalse(dieciocho.isEnabled());
		assertEquals(Color.GRAY, a18tv.getCurrentTextColor());
		assertTrue(((RadioButton) config.findViewById(R.id.treinta)).isChecked());

		// Going back to four re-enables 18, but 30 stays checked, so Jugar still sends 30 points.
		config.findViewById(R.id.cuatro).performClick();
		assertTrue(dieciocho.isEnabled());
		assertEquals(Color.WHITE, a18tv.getCurrentTextColor());
		Intent intent = jugar(config);
		assertEquals(4, intent.getIntExtra("jugadores", 0));
		assertEquals(30, intent.getIntExtra("puntos", 0));
	}

	@Test
	public void pointsChoiceReachesTheScoringScreen() {
		Activity config = config();
		assertTrue(((RadioButton) config.findViewById(R.id.dieciocho)).isChecked());
		assertEquals(30, jugar(config, R.id.treinta).getIntExtra("puntos", 0));
		// A new config screen is opened because Jugar finished the previous one.
		config = config();
		// The last click wins: choosing 30 and then 18 sends 18.
		assertEquals(18, jugar(config, R.id.treinta, R.id.dieciocho).getIntExtra("puntos", 0));
	}

	@Test
	public void jugarStartsScoringScreenWithDefaultsAndFinishes() {
		Activity config = config();
		Intent intent = jugar(config);
		assertEquals(TrucoTanteadorPuntosActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("jugadores", 0));
		assertEquals(18, intent.getIntExtra("puntos", 0));
		assertTrue(config.isFinishing());
	}
}
