/*
 * List adapter for categories with a case-insensitive filter on titles. allCategories keeps the
 * full list and categories holds the rows on screen. The filter builds copies of the matching
 * entries and publishResults swaps them in before refreshing the list. setCategories must be
 * called before the list is shown or filtered, because getCount and the filter read these fields.
 */
package com.talbenex.individual.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.models.Category;
import com.talbenex.individual.utilities.App;

import java.util.ArrayList;

public class CategoriesAdapter extends BaseAdapter implements Filterable {

	Activity context;

	public CategoriesAdapter(Activity context) {
		this.context = context;
	}

	/**
	 * categories is what rows show, allCategories is the unfiltered source, and filterCategories
	 * is the latest filter output.
	 */
	ArrayList<Category> categories, filterCategories, allCategories;

	/**
	 * @param categories
	 *            the categories to set
	 */
	public void setCategories(ArrayList<Category> categories) {
		// Both fields point to the same list, so setting new data also clears any earlier filter.
		this.categories = categories;
		this.allCategories = categories;
	}

	@Override
	public int getCount() {
			return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hold;
		// A new row is inflated once and its views cached in a Holder tag; recycled rows reuse the
		// tag and skip the lookups.
		if (convertView == null) {
			hold = new Holder();

			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.row_lv_cat, parent, false);
			hold.txtCatName = (TextView) convertView
					.findViewById(R.id.catRow_txt_name);
			hold.txtCatDesc = (TextView) convertView
					.findViewById(R.id.catRow_txt_desc);
			hold.catImage = (ImageView) convertView
					.findViewById(R.id.item_iv_image);
			hold.bar = (ProgressBar) convertView
					.findViewById(R.id.view_item_progress);

			convertView.setTag(hold);
		} else
			hold = (Holder) convertView.getTag();
		hold.txtCatName.setText(categories.get(position).getTitle());
		
		hold.txtCatDesc.setText(categories.get(position).getDesc());
		// App.loadImg is given the row's progress bar along with the image view.
		App.loadImg(context, categories.get(position).getImage(), hold.bar,
				hold.catImage);
		return convertView;
	}

	class Holder {
		public TextView txtCatName, txtCatDesc;
		public ImageView catImage;
		public ProgressBar bar;
	}

	@Override
	public Filter getFilter() {
		return new FilterData();
	}

	private class FilterData extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			// A null or empty constraint returns the full list.
			if (constraint != null && !constraint.toString().equals("")) {
				filterCategories = new ArrayList<Category>();
				for (int i = 0; i < allCategories.size(); i++) {
					// Both sides are lowercased, so "shoe" matches a title "Running Shoes".
					if (allCategories.get(i).getTitle().toLowerCase()
							.contains(constraint.toString().toLowerCase())) {
						// The copy carries only id, title, description and image into a new
						// Category.
						Category category = new Category();
						category.setId(allCategories.get(i).getId());
						category.setTitle(allCategories.get(i).getTitle());
						category.setDesc(allCategories.get(i).getDesc());
						category.setImage(allCategories.get(i).getImage());
						filterCategories.add(category);
					}
				}
				filterResults.count = filterCategories.size();
				filterResults.values = filterCategories;
			} else {
				filterResults.count = allCategories.size();
				filterResults.values = allCategories;
			}
			return filterResults;
		}
		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The result list replaces the rows shown, and notifyDataSetChanged redraws them.
			categories = (ArrayList<Category>) results.values;
			notifyDataSetChanged();
		}
	}
}
