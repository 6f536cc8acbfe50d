/*
 * Fills a grid with one cell per tab held by the application object, showing each tab's icon and
 * title. Cells are inflated once and then recycled, with a ViewHolder kept in the view's tag so
 * getView only rebinds image and text.
 */
package com.talbenex.individual;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenex.individual.models.TabModel;
import com.talbenex.individual.utilities.App;

import java.util.ArrayList;

public class HomeGridAdapter extends BaseAdapter {

	Activity act;
	private ArrayList<TabModel> data;

	public HomeGridAdapter(Activity act) {
		App obj = (App) act.getApplication();
		this.act = act;
		// The adapter keeps the list returned by getTabs and reads it for every count, item and id
		// lookup.
		data = obj.getTabs();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int pos) {
		return data.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the tab itself, not from its position in the list.
		return data.get(position).getId();
	}

	@Override
	public View getView(final int pos, View cview, ViewGroup parent) {
		if (cview == null) {
			ViewHolder holder = new ViewHolder();
			cview = LayoutInflater.from(act).inflate(R.layout.row_grid_home,
					parent, false);
			holder.iv = (ImageView) cview.findViewById(R.id.item_hmgrd_iv);
			holder.txt = (TextView) cview.findViewById(R.id.item_hmgrd_text);
			cview.setTag(holder);
		}
		// Both fresh and recycled cells reach here, so the holder is always read back from the tag
		// set when the cell was inflated.
		ViewHolder holder = (ViewHolder) cview.getTag();
		holder.iv.setImageResource(data.get(pos).getIcon());
		holder.txt.setText(data.get(pos).getTitle());
		return cview;
	}

	private class ViewHolder {
		public ImageView iv;
		public TextView txt;
	}
}
