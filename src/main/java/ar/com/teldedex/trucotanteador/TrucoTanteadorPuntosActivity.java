/*
 * Score-keeping screen for a truco match. It reads the player count and the target score from the
 * launching intent, and the user enters each hand's points for "Ellos" and "Nosotros" with twenty
 * number buttons. Sumar saves a one-step snapshot, adds the hand, and calls actualizarTanteador,
 * which redraws both totals as tally images through setpuntos and setPuntosIntermedios, adds or
 * removes a history entry, advances the six-player round/punta rotation, and locks input once a
 * side reaches the target. Deshacer restores that snapshot and runs the same refresh, and the
 * history dialog lists the accumulated hands.
 */
package ar.com.teldedex.trucotanteador;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TrucoTanteadorPuntosActivity extends Activity {
	private TextView mManoTV, mRP, mBMEllos, mBMNosotros;
	private ImageView mEllos1, mEllos2, mEllos3, mNosotros1, mNosotros2, mNosotros3;
	private EditText etRPE, etRPN;
	private Button mBotonNuevoPartido, mBotonSumar, mBotonDeshacer, mBotonHistorial;
	/**
	 * Ids passed to showDialog; onCreateDialog and onPrepareDialog switch on them.
	 */
	private final int DIALOG_HISTORIAL = 0, DIALOG_EXIT = 1;
	
	private int jugadores, puntos;
	/**
	 * Filled by inicializarBotones0a19 from mBotonId by index, so both arrays must keep 20 entries
	 * in the same order: slot i is also the number that button types.
	 */
	private Button[] mBotonNumero = new Button[20];
	private int puntosEllos, puntosNosotros, mBotonId[] = {
																R.id.buttonNumero0, R.id.buttonNumero1, 
																R.id.buttonNumero2, R.id.buttonNumero3,
																R.id.buttonNumero4, R.id.buttonNumero5,
																R.id.buttonNumero6, R.id.buttonNumero7,
																R.id.buttonNumero8, R.id.buttonNumero9,
																R.id.buttonNumero10, R.id.buttonNumero11,
																R.id.buttonNumero12, R.id.buttonNumero13,
																R.id.buttonNumero14, R.id.buttonNumero15,
																R.id.buttonNumero16, R.id.buttonNumero17,
																R.id.buttonNumero18, R.id.buttonNumero19
															};
	/**
	 * Snapshot taken just before the last Sumar and copied back by Deshacer; only one level is
	 * kept.
	 */
	private int puntosEllosAnt, puntosNosotrosAnt, contadorPuntas, contadorPuntasAnt;
	/**
	 * Amounts of the latest hand alone, stored in the history entry rather than the running
	 * totals.
	 */
	private int puntosEllosEstaMano, puntosNosotrosEstaMano;
	/**
	 * In six-player games, true while the punta y hacha phase runs; contadorPuntas then cycles
	 * 0..3, where 0 shows "Ronda" and 1 to 3 a pair number.
	 */
	private boolean puntaHachaHab = false, puntaHachaHabAnt;
	
	// Historial de manos jugadas.
	private ArrayList<Historial> mListadoManos = new ArrayList<Historial>();
	/**
	 * Tells actualizarTanteador whether to drop the last history entry (undo) or append a new one
	 * (sum).
	 */
	private boolean mDeshacer = false;
	
	// Sección de BannerAdd
	private AdView adView;
	private String MY_AD_UNIT_ID_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puntos_activity);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Creo el AdView
        adView = new AdView(this);
        // Establezco unitId
        adView.setAdUnitId(MY_AD_UNIT_ID_BANNER);
        // defino el tamaño
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(TrucoTanteadorPuntosActivity.this, 320));
        LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.bannerLayout);
        bannerLayout.addView(adView);
        // creando AdRequest por defecto
        AdRequest adRequest = new AdRequest.Builder().build();
        // cargar AdRequest
        adView.loadAd(adRequest);
        
        //Inicializo variables
		puntosEllos = 0;
		puntosNosotros = 0;

		//Recibo parametros: cantidad de jugadores y cantidad de puntos.
		jugadores = getIntent().getIntExtra("jugadores", 2);
		// Without extras the match defaults to 2 players and 18 points.
		puntos = getIntent().getIntExtra("puntos", 18);

		//Ajusto los textView
		mRP = (TextView)findViewById(R.id.textViewRP);
		mRP.setText("Mano");
		if (jugadores == 6)
			mRP.setText("Ronda");

		mManoTV = (TextView)findViewById(R.id.textViewMano);
		mManoTV.setText("Partido actual de " + jugadores + " jugadores a " + puntos + " puntos.");

		//Referencia a los EditText. Su carácter, no muestra el teclado en pantalla.
		etRPE = (EditText)findViewById(R.id.editTextRPE);
		// The on-screen keyboard is suppressed, so values normally arrive through the number
		// buttons.
		etRPE.setShowSoftInputOnFocus(false);
		etRPN = (EditText)findViewById(R.id.editTextRPN);
		etRPN.setShowSoftInputOnFocus(false);
		
		//Script para el botón nuevo partido
		mBotonNuevoPartido = (Button)findViewById(R.id.buttonNuevoPartido);
		mBotonNuevoPartido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(TrucoTanteadorPuntosActivity.this, TrucoTanteadorConfigActivity.class);
                startActivity(intent);
                // finish() closes this match so Back from the new configuration screen does not
                // return to it.
                finish();
			}
		});
		
		//Botón sumar
		mBotonSumar = (Button)findViewById(R.id.buttonSumar);
		mBotonSumar.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View view) {
				String textoEllos = etRPE.getText().toString();
				String textoNosotros = etRPN.getText().toString();
				
				//Si ambos no tienen datos, entonces no hago nada.
				if (textoEllos.length()==0 && textoNosotros.length()==0) {
					return;
				}
				
				// A blank side counts as zero, so Ellos 3 with Nosotros blank adds 3 and 0.
				if (textoEllos.length() == 0) textoEllos = "0";
				if (textoNosotros.length() == 0) textoNosotros = "0";
				
				int manoEllos = Integer.valueOf(textoEllos), manoNosotros = Integer.valueOf(textoNosotros);
				
				//Si ambos campos tienen el valor en cero. casi lo mismo que estar vacios, no hago nada.
				if (manoEllos==0 && manoNosotros == 0)
					return;
				
				//Antes de incrementar, almaceno el actual para arreglar el botón deshacer
				puntosEllosAnt = puntosEllos;
				puntosNosotrosAnt = puntosNosotros;
				contadorPuntasAnt = contadorPuntas;
				puntaHachaHabAnt = puntaHachaHab;
				
				//Sumo lo nuevo jeje.
				puntosEllos = puntosEllos + manoEllos;
				etRPE.setText("");
				// Focus returns to the Ellos field so the next number button fills Ellos first.
				etRPE.requestFocus();
				puntosEllosEstaMano = manoEllos;
				
				puntosNosotros = puntosNosotros + manoNosotros;
				etRPN.setText("");
				puntosNosotrosEstaMano = manoNosotros;
				
				//Actualizo el tablero, marcado es false por motivo de deshacer.
				mDeshacer = false;
				actualizarTanteador();
				
				// Re-enabled after every sum; Deshacer disables it again, because a second undo
				// would reuse the same snapshot.
				mBotonDeshacer.setEnabled(true);
			}
		});
		
		//Botó deshacer.
		mBotonDeshacer = (Button)findViewById(R.id.buttonDeshacer);
		mBotonDeshacer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//Si estoy a final de juego, luego del último incremento, habilito todo nuevamente.
				if (puntosEllos >= puntos || puntosNosotros >= puntos) {
					etRPE.setEnabled(true);
					etRPE.clearFocus();
					etRPN.setEnabled(true);
					for (int i=0; i<20; i++) 
						mBotonNumero[i].setEnabled(true);
					mRP.setText("Mano");
					mBotonSumar.setEnabled(true); 
				} 
				
				//vuelvo los puntos uno antes.
				puntosEllos = puntosEllosAnt;
				puntosNosotros = puntosNosotrosAnt;
				contadorPuntas = contadorPuntasAnt;
				puntaHachaHab = puntaHachaHabAnt;
				
				// actualizarTanteador increments contadorPuntas again while the phase is on, so
				// this step back cancels it. Example: restored 2 becomes 1, then is incremented
				// back to 2, and "Pareja 2" reappears. A restored 0 goes to 3, which becomes 4 % 4
				// = 0.
				if (puntaHachaHab) {
					if (contadorPuntas == 0)
						contadorPuntas = 3;
					else
						contadorPuntas--;
				}
				
				//Actualmente estoy en la mano anterior ambos campos vacios, listo para un "sumar"
				etRPE.setText("");
				etRPE.requestFocus();
				etRPN.setText("");
				
				//Una vez realizado esto, actualizo el tablero, marcando como verdadero el borrado.
				mDeshacer = true;
				// True makes actualizarTanteador remove the history entry added by the undone sum.
				actualizarTanteador();
				
				mBotonDeshacer.setEnabled(false);
			}
		});

		//Botón de historial.
		mBotonHistorial = (Button)findViewById(R.id.buttonHistorial);
		mBotonHistorial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// onCreateDialog builds the dialog on first use; onPrepareDialog refreshes its
				// list on every showing.
				showDialog(DIALOG_HISTORIAL);
			}
		});
		//Inicializar todos mis botones...
		inicializarBotones0a19();
	}
	
	/**
	 * Pressing a number button writes that number into a field. With Nosotros focused it replaces
	 * Nosotros; otherwise it fills Ellos and moves focus to Nosotros. So pressing 3 then 0 enters
	 * Ellos 3 and Nosotros 0.
	 */
	private void inicializarBotones0a19() {
		for (int i=0; i<20; i++) {
			mBotonNumero[i] = (Button)findViewById(mBotonId[i]);
			
			// Final copy so each anonymous listener captures its own number.
			final int indice = i;
			
			mBotonNumero[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (etRPN.isFocused())
						etRPN.setText(indice + "");
					else {
						etRPE.setText(indice + "");
						etRPN.requestFocus();
					}
				}
			});
		}
	}
	
	/**
	 * Redraws both totals, then updates the history, then the six-player label, then checks for
	 * the end. Order matters: the history entry reads mRP before the rotation changes it, so each
	 * hand records the label shown while it was played, and the win text is set last so it
	 * overrides the rotation label.
	 */
	public void actualizarTanteador() {
		mBMEllos = (TextView)findViewById(R.id.textViewBMEllos);
		mBMNosotros = (TextView)findViewById(R.id.textViewBMNosotros);
		mEllos1 = (ImageView)findViewById(R.id.imageViewEllos1);
		mEllos2 = (ImageView)findViewById(R.id.imageViewEllos2);
		mEllos3 = (ImageView)findViewById(R.id.imageViewEllos3);
		mNosotros1 = (ImageView)findViewById(R.id.imageViewNosotros1);
		mNosotros2 = (ImageView)findViewById(R.id.imageViewNosotros2);
		mNosotros3 = (ImageView)findViewById(R.id.imageViewNosotros3);
		
		//Seteo los puntos como imagenes ^_^
		setpuntos(puntosEllos, mBMEllos, mEllos1, mEllos2, mEllos3);
		setpuntos(puntosNosotros, mBMNosotros, mNosotros1, mNosotros2, mNosotros3);

		// Se agrega al historial lo ingresado actualmente.
		if (mDeshacer) {
			//Borro.
			mListadoManos.remove(mListadoManos.size()-1);
		} else {
			//Guardo en el listado.
			mListadoManos.add(new Historial(puntosEllosEstaMano, puntosNosotrosEstaMano, (String) mRP.getText()));
		}
		
		// Con 6 jugadores, se alterna entre ronda y punta y hacha por parejas.
		if (jugadores == 6) {
			// The counter advances one step per hand while the phase is on, and the modulo keeps
			// it in 0..3.
			if (puntaHachaHab)
				contadorPuntas++;
			
			contadorPuntas %= 4;
			
			// The phase starts when either total first reaches 6 while both are below 24,
			// beginning at pair 1. The next hands show 2, 3, then 0 (Ronda), then 1 again.
			if (!puntaHachaHab)
				if ((puntosEllos>=6 || puntosNosotros>=6) && (puntosEllos<24 && puntosNosotros<24)) {
					puntaHachaHab = true;
					contadorPuntas = 1;
				}
			// Once a side has 24 or more, the phase ends only when the counter is back at 0, so
			// the cycle closes on a Ronda.
			if (puntaHachaHab && contadorPuntas == 0 && (puntosEllos>=24 || puntosNosotros>=24)) {
				puntaHachaHab = false;
			}
			
			if (contadorPuntas==0) 
				mRP.setText("Ronda");
			else 
				mRP.setText("Punta y Hacha Pareja " + contadorPuntas);
		}
		
		
		
		if (puntosEllos >= puntos || puntosNosotros >= puntos ) {
			// Equal totals at or above the target take the else branch.
			if (puntosEllos>puntosNosotros)
				mRP.setText("ELLOS ganan!");
			else
				mRP.setText("NOSOTROS ganamos!");
			
			etRPE.setEnabled(false);
			etRPE.clearFocus();
			etRPN.setEnabled(false);
			mBotonSumar.setEnabled(false);
			
			for (int i=0; i<20; i++) {
				mBotonNumero[i].setEnabled(false);
			}
			// Focus moves to Nuevo Partido, the remaining way forward.
			mBotonNuevoPartido.requestFocus();
		}
	}
	
	//Setear las imagenes de puntos.
	private void setpuntos(int puntosActualJugador, TextView textViewJugador, ImageView imjug1, ImageView imjug2, ImageView imjug3) {
		//Recibo el jugador el contador y el TAD donde voy a escribir.
		if (puntosActualJugador > puntos)
			puntosActualJugador = puntos;

		if (puntos == 30){
			if (puntosActualJugador>=15) {
				// At exactly 30 this shows "15 Buenas (30)", and 15 gives k=3, so all three images
				// are full.
				textViewJugador.setText((puntosActualJugador-15) + " Buenas (" + puntosActualJugador + ")");
				puntosActualJugador -= 15;
			} else
				textViewJugador.setText(puntosActualJugador + " Malas (" + puntosActualJugador + ")");

			int k = puntosActualJugador / 5;
			int resto = puntosActualJugador % 5;

			switch (k) {
				case 0:
					setPuntosIntermedios(imjug1, resto);
					imjug2.setImageResource(R.drawable.fos_0);
					imjug3.setImageResource(R.drawable.fos_0);
					break;
				case 1:
					imjug1.setImageResource(R.drawable.fos_5);
					setPuntosIntermedios(imjug2, resto);
					imjug3.setImageResource(R.drawable.fos_0);
					break;
				case 2:
					imjug1.setImageResource(R.drawable.fos_5);
					imjug2.setImageResource(R.drawable.fos_5);
					setPuntosIntermedios(imjug3, resto);
					break;
				case 3:
					imjug1.setImageResource(R.drawable.fos_5);
					imjug2.setImageResource(R.drawable.fos_5);
					imjug3.setImageResource(R.drawable.fos_5);
					break;	
			}

		} else {
			textViewJugador.setText("" + puntosActualJugador);

			int k = puntosActualJugador / 6;
			int resto = puntosActualJugador % 6;

			switch (k) {
				case 0:
					setPuntosIntermedios(imjug1, resto);
					imjug2.setImageResource(R.drawable.fos_0);
					imjug3.setImageResource(R.drawable.fos_0);
					break;
				case 1:
					imjug1.setImageResource(R.drawable.fos_6);
					setPuntosIntermedios(imjug2, resto);
					imjug3.setImageResource(R.drawable.fos_0);
					break;
				case 2:
					imjug1.setImageResource(R.drawable.fos_6);
					imjug2.setImageResource(R.drawable.fos_6);
					setPuntosIntermedios(imjug3, resto);
					break;
				case 3:
					imjug1.setImageResource(R.drawable.fos_6);
					imjug2.setImageResource(R.drawable.fos_6);
					imjug3.setImageResource(R.drawable.fos_6);
					break;	
			}
		}
	}
	
	//Asigno la imagen de acuerdo al resto.
	public void setPuntosIntermedios(ImageView x, int resto) {
		switch (resto) {
			case 0:
				x.setImageResource(R.drawable.fos_0);
				break;
			case 1:
				x.setImageResource(R.drawable.fos_1);
				break;
			case 2:
				x.setImageResource(R.drawable.fos_2);
				break;
			case 3:
				x.setImageResource(R.drawable.fos_3);
				break;
			case 4:
				x.setImageResource(R.drawable.fos_4);
				break;
			case 5:
				x.setImageResource(R.drawable.fos_5);
				break;
		}	
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Stays null for ids that are not handled.
		Dialog dialog = null;
	
		switch(id) {
			case DIALOG_HISTORIAL:
				LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // Inflated without a parent because the Dialog becomes its container, hence the
	            // InflateParams suppression.
	            View layout = inflater.inflate(R.layout.dialog_historial, null);
	            
	            dialog = new Dialog(TrucoTanteadorPuntosActivity.this, android.R.style.Theme_Dialog);
	            dialog.setTitle("Historial de puntos");
	            dialog.setCancelable(true);
	            dialog.setCanceledOnTouchOutside(true);
	            dialog.setContentView(layout);
				break;
			case DIALOG_EXIT:
				inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout = inflater.inflate(R.layout.exit_view, null);
				
				TextView textview = (TextView)layout.findViewById(R.id.textSignOut);
				textview.setText("¿Está seguro que quiere salir?");
				Button buttonAccept = (Button)layout.findViewById(R.id.buttonAccept);
				buttonAccept.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Dismisses first so the dialog is not left attached when the activity
						// finishes.
						dismissDialog(DIALOG_EXIT);
						finish();
					}
				});
				Button buttonCancel = (Button)layout.findViewById(R.id.buttonCancel);
				buttonCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dismissDialog(DIALOG_EXIT);
					}
				});
				
				dialog = new Dialog(TrucoTanteadorPuntosActivity.this, android.R.style.Theme_Dialog);
				dialog.setTitle("Salir?");
				dialog.setContentView(layout);
				break;
		}
		return dialog;
	}
	
	// Libero el AdView al cerrar la actividad (nuevo partido o salir).
	@Override
	protected void onDestroy() {
		// The AdView is released before the framework tears down the activity.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit confirmation instead of closing the match; returning true consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(DIALOG_EXIT);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPrepareDialog(int id, final Dialog dialog) {
		switch(id) {
			case DIALOG_HISTORIAL:
				ListView lista = (ListView)dialog.findViewById(R.id.listView);
		        
				lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						dialog.dismiss();
					}
				});

		        HistorialAdapter mAdapter = new HistorialAdapter(TrucoTanteadorPuntosActivity.this, mListadoManos);
		        lista.setAdapter(mAdapter);
				break;
		}
	}
}
