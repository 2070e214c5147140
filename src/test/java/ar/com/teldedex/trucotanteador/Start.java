package ar.com.teldedex.trucotanteador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric, the app's host here, launches the activity that the manifest
 * marks MAIN/LAUNCHER, runs the main looper past the splash's 2 s and prints the activity then in
 * front. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Activity splash = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("In front: " + follow(splash).getClass().getName());
	}

	/** Starts the manifest's launcher activity, as Android does. */
	static Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the MAIN/LAUNCHER activity; with none, the intent is null and open fails.
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Opens the activity that the given one started last. */
	static Activity follow(Activity from) {
		// This takes the intent off the queue, so a second follow for the same start finds null.
		return open(shadowOf(from).getNextStartedActivity());
	}

	private static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs the activity through create, start and resume, as on a real launch.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// Unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
