package ar.com.teldedex.trucotanteador;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class TrucoTanteadorSplashScreenActivity extends Activity {
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		//Paso a la configuración luego de 2 segundos.
		startMainActivity(2000);
	}
	
	//Inicio la actividad de configuración luego de la demora indicada.
	private void startMainActivity(int delay) {
		// The Handler is created on the UI thread, so the runnable runs on the main looper.
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(TrucoTanteadorSplashScreenActivity.this, TrucoTanteadorConfigActivity.class);
                startActivity(intent);
                // Finishing the splash removes it from the back stack, so Back from the config
                // screen does not return here.
                finish();
			}
		}, delay);
	}

	//Si la actividad se destruye (Atrás o rotación) antes de la demora, no abro la configuración.
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
