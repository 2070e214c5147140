/*
 * These tests reach the scoring screen the way a user does, through ConfigTest's config() and
 * jugar(), with Start.follow opening the intent that Jugar started. sumar types one hand: the
 * first number button fills ellos, the second fills nosotros, and then Sumar is clicked. The read
 * helpers take the visible text, the resource each score image was created from, and the history
 * dialog's list. Since each call to puntos builds a fresh chain of activities, a test can call it
 * again to start over with other options.
 */
package ar.com.teldedex.trucotanteador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5 to 11: the scoring screen and its dialogs, as the config screen's Jugar starts it. */
@RunWith(RobolectricTestRunner.class)
public class PuntosTest {

	private static Activity puntos(int... radios) {
		Activity config = ConfigTest.config();
		// jugar leaves the started intent queued, so follow below can open it.
		ConfigTest.jugar(config, radios);
		return Start.follow(config);
	}

	private static void numero(Activity a, int n) {
		// The button is found by building its id name at run time, so n must match an existing
		// buttonNumero id; the tests use 0 to 19.
		a.findViewById(a.getResources().getIdentifier("buttonNumero" + n, "id", a.getPackageName())).performClick();
	}

	private static void sumar(Activity a, int ellos, int nosotros) {
		// The order matters: the first number goes to ellos and the second to nosotros, as
		// numberButtonsFillEllosThenNosotros checks.
		numero(a, ellos);
		numero(a, nosotros);
		a.findViewById(R.id.buttonSumar).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int image(Activity a, int id) {
		// The shadow gives back the drawable's resource id, so the tests compare against
		// R.drawable values.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static ListView historial(Activity a) {
		a.findViewById(R.id.buttonHistorial).performClick();
		// The dialog stays open; tests that go on to work with the screen dismiss it first.
		return ShadowDialog.getLatestDialog().findViewById(R.id.listView);
	}

	private static boolean inputEnabled(Activity a) {
		// buttonNumero19 is checked as the sample for all the number buttons.
		return a.findViewById(R.id.editTextRPE).isEnabled() && a.findViewById(R.id.editTextRPN).isEnabled()
				&& a.findViewById(R.id.buttonSumar).isEnabled() && a.findViewById(R.id.buttonNumero19).isEnabled();
	}

	@Test
	public void headerTellsPlayersPointsAndTurn() {
		Activity a = puntos(R.id.cuatro, R.id.treinta);
		assertEquals("Partido actual de 4 jugadores a 30 puntos.", text(a, R.id.textViewMano));
		assertEquals("Mano", text(a, R.id.textViewRP));
		assertTrue(((LinearLayout) a.findViewById(R.id.bannerLayout)).getChildAt(0) instanceof AdView);

		a = puntos(R.id.seis);
		assertEquals("Partido actual de 6 jugadores a 30 puntos.", text(a, R.id.textViewMano));
		assertEquals("Ronda", text(a, R.id.textViewRP));
	}

	@Test
	public void numberButtonsFillEllosThenNosotros() {
		Activity a = puntos();
		numero(a, 7);
		assertEquals("7", text(a, R.id.editTextRPE));
		assertEquals("", text(a, R.id.editTextRPN));
		numero(a, 13);
		assertEquals("7", text(a, R.id.editTextRPE));
		assertEquals("13", text(a, R.id.editTextRPN));
	}

	@Test
	public void sumarShowsTotalsAsTextAndMatchesButNotEmptyOrZeroHands() {
		Activity a = puntos();
		sumar(a, 7, 0);
		assertEquals("7", text(a, R.id.textViewBMEllos));
		assertEquals("0", text(a, R.id.textViewBMNosotros));
		assertEquals(R.drawable.fos_6, image(a, R.id.imageViewEllos1));
		assertEquals(R.drawable.fos_1, image(a, R.id.imageViewEllos2));
		assertEquals(R.drawable.fos_0, image(a, R.id.imageViewEllos3));
		assertEquals(R.drawable.fos_0, image(a, R.id.imageViewNosotros1));

		a = puntos(R.id.treinta);
		// In a game to 30, the test expects 17 to read "2 Buenas (17)" and 3 to read "3 Malas
		// (3)".
		sumar(a, 17, 3);
		assertEquals("2 Buenas (17)", text(a, R.id.textViewBMEllos));
		assertEquals("3 Malas (3)", text(a, R.id.textViewBMNosotros));
		assertEquals(R.drawable.fos_2, image(a, R.id.imageViewEllos1));
		assertEquals(R.drawable.fos_3, image(a, R.id.imageViewNosotros1));

		// Clicking Sumar with both fields empty, and then entering a 0–0 hand, must add nothing:
		// the total stays the same and the history keeps one hand.
		a.findViewById(R.id.buttonSumar).performClick();
		sumar(a, 0, 0);
		assertEquals("2 Buenas (17)", text(a, R.id.textViewBMEllos));
		assertEquals(1, historial(a).getAdapter().getCount());
	}

	@Test
	public void deshacerUndoesTheLastSumOnceAndReopensInputAfterGameOver() {
		Activity a = puntos();
		sumar(a, 5, 3);
		sumar(a, 4, 2);
		// An empty Sumar in between must not use up the undo, so Deshacer still takes back the 4–2
		// hand and then disables itself.
		a.findViewById(R.id.buttonSumar).performClick();
		a.findViewById(R.id.buttonDeshacer).performClick();
		assertEquals("5", text(a, R.id.textViewBMEllos));
		assertEquals("3", text(a, R.id.textViewBMNosotros));
		assertFalse(a.findViewById(R.id.buttonDeshacer).isEnabled());
		assertEquals(1, historial(a).getAdapter().getCount());
		ShadowDialog.getLatestDialog().dismiss();

		// 5 + 19 = 24 passes the 18 goal, so ellos wins and input closes. Deshacer then reopens
		// input and brings back 5.
		sumar(a, 19, 0);
		assertEquals("ELLOS ganan!", text(a, R.id.textViewRP));
		assertFalse(inputEnabled(a));
		a.findViewById(R.id.buttonDeshacer).performClick();
		assertTrue(inputEnabled(a));
		assertEquals("Mano", text(a, R.id.textViewRP));
		assertEquals("5", text(a, R.id.textViewBMEllos));
	}

	@Test
	public void reachingTheGoalNamesTheWinnerCapsTheScoreAndStopsInput() {
		Activity a = puntos();
		// 19 passes 18, so the nosotros total is shown capped at 18.
		sumar(a, 3, 19);
		assertEquals("NOSOTROS ganamos!", text(a, R.id.textViewRP));
		assertEquals("18", text(a, R.id.textViewBMNosotros));
		assertEquals(R.drawable.fos_6, image(a, R.id.imageViewNosotros3));
		assertFalse(inputEnabled(a));
	}

	@Test
	public void sixPlayersAlternateRondaAndPuntaYHachaBetweenSixAndTwentyFour() {
		// With six players and ellos totals of 3, 6 and 7, the test expects Ronda, Pareja 1 and
		// Pareja 2. Undo returns to 6. Then 7 and 8 give Pareja 3, and 24 and 25 are back to
		// Ronda.
		Activity a = puntos(R.id.seis);
		sumar(a, 3, 0);
		assertEquals("Ronda", text(a, R.id.textViewRP));
		sumar(a, 3, 0);
		assertEquals("Punta y Hacha Pareja 1", text(a, R.id.textViewRP));
		sumar(a, 1, 0);
		assertEquals("Punta y Hacha Pareja 2", text(a, R.id.textViewRP));
		a.findViewById(R.id.buttonDeshacer).performClick();
		assertEquals("Punta y Hacha Pareja 1", text(a, R.id.textViewRP));
		sumar(a, 1, 0);
		sumar(a, 1, 0);
		assertEquals("Punta y Hacha Pareja 3", text(a, R.id.textViewRP));
		sumar(a, 16, 0);
		assertEquals("Ronda", text(a, R.id.textViewRP));
		sumar(a, 1, 0);
		assertEquals("Ronda", text(a, R.id.textViewRP));
	}

	@Test
	public void historialListsEachHandAndClosesOnTap() {
		Activity a = puntos();
		sumar(a, 5, 3);
		sumar(a, 2, 0);
		ListView lista = historial(a);
		assertEquals(2, lista.getAdapter().getCount());
		// Row 0 is the first hand, 5–3, and each score is padded with a leading space.
		View fila = lista.getAdapter().getView(0, null, lista);
		assertEquals(" 5", ((TextView) fila.findViewById(R.id.tvPuntosEllos)).getText().toString());
		assertEquals(" 3", ((TextView) fila.findViewById(R.id.tvPuntosNosotros)).getText().toString());
		assertEquals("Mano", ((TextView) fila.findViewById(R.id.tvTipoMano)).getText().toString());
		// Tapping a row closes the history dialog.
		lista.performItemClick(fila, 0, 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void nuevoPartidoReturnsToConfigAndFinishes() {
		Activity a = puntos();
		a.findViewById(R.id.buttonNuevoPartido).performClick();
		assertEquals(TrucoTanteadorConfigActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		Activity a = puntos();
		sumar(a, 5, 3);
		// Back opens the confirmation dialog instead of leaving at once. Cancel keeps both the
		// activity and its score.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog salir = ShadowDialog.getLatestDialog();
		assertEquals("¿Está seguro que quiere salir?", ((TextView) salir.findViewById(R.id.textSignOut)).getText().toString());
		salir.findViewById(R.id.buttonCancel).performClick();
		assertFalse(salir.isShowing());
		assertFalse(a.isFinishing());
		assertEquals("5", text(a, R.id.textViewBMEllos));

		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// salir is not fetched again, so this relies on back showing the same dialog instance a
		// second time.
		salir.findViewById(R.id.buttonAccept).performClick();
		assertTrue(a.isFinishing());
	}
}
