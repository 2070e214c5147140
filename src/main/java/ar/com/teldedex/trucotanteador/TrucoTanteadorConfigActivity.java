/*
 * Lets the user choose the number of players and the target score, then starts
 * TrucoTanteadorPuntosActivity with both values as extras named jugadores and puntos and closes
 * itself. The two radio handlers only update the fields; choosing six players also disables the 18
 * option and forces 30 points.
 */
package ar.com.teldedex.trucotanteador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

public class TrucoTanteadorConfigActivity extends Activity {
	private int jugadores;
	private int puntos;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_activity);


		// These defaults are used if the user starts without touching any radio button.
		jugadores = 2;
		puntos = 18;

		
		Button Jugar = (Button) findViewById(R.id.buttonStart);
		Jugar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TrucoTanteadorConfigActivity.this, TrucoTanteadorPuntosActivity.class);
				intent.putExtra("jugadores", jugadores);
				intent.putExtra("puntos", puntos);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so pressing back on the score
				// screen does not return here.
				finish();
			}
		});
	}
	
	public void onJRadioButtonClicked(View view) {
	    // Is the button now checked?
	    boolean checked = ((RadioButton) view).isChecked();
	    
	    RadioButton dieciochoButton = (RadioButton) findViewById(R.id.dieciocho);
	    RadioButton treintaButton = (RadioButton) findViewById(R.id.treinta);
	    TextView a18tv = (TextView) findViewById(R.id.a18tv);

	    // Check which radio button was clicked
	    if (checked) {
	        // An id that matches none of the three options leaves jugadores unchanged.
	        int id = view.getId();
	        if (id == R.id.dos)
	            jugadores = 2;
	        if (id == R.id.cuatro)
	            jugadores = 4;
	        if (id == R.id.seis)
	            jugadores = 6;
	    }
	    // con 6 jugadores solo se puede jugar a 30
	    dieciochoButton.setEnabled(true);
	    // The 18 option is re-enabled first so that switching from six back to two or four players
	    // lifts the restriction, while puntos stays at 30 until 18 is picked again.
	    a18tv.setTextColor(Color.WHITE);
	    if (jugadores == 6) {
	    	dieciochoButton.setEnabled(false);
	    	a18tv.setTextColor(Color.GRAY);
	    	treintaButton.setChecked(true);
	    	puntos = 30;
	    }
	}
	
	public void onPRadioButtonClicked(View view) {
	    // Is the button now checked?
	    boolean checked = ((RadioButton) view).isChecked();
	    // Check which radio button was clicked

	    if (checked) {
	        int id = view.getId();
	        // With six players the 18 button is disabled, so this branch is not reached while
	        // puntos is forced to 30.
	        if (id == R.id.dieciocho)
	            puntos = 18;
	        if (id == R.id.treinta)
	            puntos = 30;
	    }
	}

}
