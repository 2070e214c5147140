/*
 * Holds one fixed history entry: the points for each side (ellos and nosotros) and a text label
 * for the hand type.
 */
package ar.com.teldedex.trucotanteador;

public class Historial {
	private int mPuntosEllos, mPuntosNosotros;
	private String mTipoMano;
	
	Historial(int ptsEllos, int ptsNosotros, String tipoMano) {
		mPuntosEllos= ptsEllos;
		mPuntosNosotros= ptsNosotros;
		mTipoMano= tipoMano;
	}
	
	public int getPuntosEllos() { return mPuntosEllos; }
	public int getPuntosNosotros() { return mPuntosNosotros; }
	public String getTipoMano() { return mTipoMano; }
}
