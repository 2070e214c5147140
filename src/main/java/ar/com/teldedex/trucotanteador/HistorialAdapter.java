/*
 * Turns a list of Historial entries into rows of the dialog_historial_item layout, filling three
 * text views per row and reusing recycled rows through a ViewHolder kept in each row's tag.
 */
package ar.com.teldedex.trucotanteador;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HistorialAdapter extends ArrayAdapter<Historial> {

	public HistorialAdapter(Context context, List<Historial> list) {
		super(context, R.layout.dialog_historial_item, list);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// A null convertView means no row can be reused, so the layout is inflated and its three
		// views are looked up once and cached in the tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.dialog_historial_item, parent, false);
			holder = new ViewHolder();
			holder.ellos = (TextView)convertView.findViewById(R.id.tvPuntosEllos);
			holder.nosotros = (TextView)convertView.findViewById(R.id.tvPuntosNosotros);
			holder.tipoMano = (TextView)convertView.findViewById(R.id.tvTipoMano);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		Historial item = getItem(position);
		// Prefixing a space makes the argument a String; a bare int would be read by setText as a
		// resource id.
		holder.ellos.setText(" "+ item.getPuntosEllos());
		holder.nosotros.setText(" "+ item.getPuntosNosotros());
		holder.tipoMano.setText(item.getTipoMano());
		
		return convertView;
	}
	
	public class ViewHolder {
		TextView ellos, nosotros, tipoMano;
	}
}
