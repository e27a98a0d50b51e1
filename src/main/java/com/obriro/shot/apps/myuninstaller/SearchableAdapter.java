/*
 * Feeds a list of installed-app records to an Android list view, drawing each row as a flip
 * checkbox with the app icon, name, formatted size and date. Two lists are kept: originalData
 * holds every record and filteredData holds what is shown. The filter rebuilds filteredData from
 * originalData by case-insensitive name match, and sorting reorders both lists. Each row's check
 * state is written back into its record, so selections survive view recycling and filtering.
 */
package com.obriro.shot.apps.myuninstaller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvifen.flipcheckbox.FlipCheckBox;
import com.calvifen.flipcheckbox.OnFlipCheckedChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchableAdapter extends BaseAdapter implements Filterable {

	//main data(whole)
	private List<AppDetails> originalData = null;
	//searched data list
	private List<AppDetails> filteredData = null;
	private ItemFilter mFilter = new ItemFilter();
	
	
	/**
	 * Color resource IDs indexed by themeType and resolved to actual colors in getView.
	 */
	private int[] colors = new int[] {
			R.color.blue, R.color.green, R.color.orange,
			R.color.red, R.color.violet };
	/**
	 * Defaults to 0, the first entry in colors, until setTheme is called.
	 */
	private int themeType;
	private Context context;
	private LayoutInflater mInflater;
	public static class ViewHolder {
		FlipCheckBox flipCard;
		ImageView frontView;
		LinearLayout linearLayout;
		TextView title;
		TextView size;
		TextView date;
	}
	

	public SearchableAdapter(Context context, List<AppDetails> data) {
		// Both fields start as the same list object, so until the first filter runs, a change to
		// one is a change to the other.
		this.filteredData = data;
		this.originalData = data;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return filteredData.size();
	}

	@Override
	public AppDetails getItem(int position) {
		return filteredData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AppDetails item = getItem(position);
		final ViewHolder holder;
		// A ViewHolder keeps references to children views to avoid unneccessary calls
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.element_custom_item_view, null);
			holder = new ViewHolder();
			
			holder.flipCard = convertView.findViewById(R.id.flipCard);
			holder.flipCard.setFrontView(R.layout.custom_flipcheckbox_front);
			// This only initializes a new view; the real check state is applied below on every
			// bind.
			holder.flipCard.setChecked(false);
			holder.title = convertView.findViewById(R.id.text);
			holder.size = convertView.findViewById(R.id.sizeTxt);
			holder.date = convertView.findViewById(R.id.dateTxt);
		
			convertView.setTag(holder);	
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		} 

		
			
			// Everything from here runs on every bind, new or recycled, so a reused row never
			// keeps the previous item's color, check state or icon.
			holder.flipCard.setRearColor(context.getResources().getColor(colors[themeType]));	
			holder.flipCard.setCheckedInmediate(item.isChecked());
			// A fresh listener bound to this item replaces the old one, so toggling updates the
			// record now shown rather than one this row showed earlier.
			holder.flipCard.setOnFlipCheckedChangeListener(
					new OnCheckedChangeListener(item));	
			// The icon is only set when the front view exists.
			if (holder.flipCard.getFrontView() != null) {
				holder.frontView = holder.flipCard.getFrontView().findViewById(R.id.image);	
				holder.frontView.setImageDrawable(item.getAppIcon());
				
			}
			holder.flipCard.setFlipAnimationDuration(SPEED);
			holder.title.setText(item.getAppName());
			holder.size.setText("Size: "+convertFileSize(item.getAppSize()));
			holder.date.setText("Date: "+item.getAppCreateDate());
				
		return convertView;
		
	}
	@Override
	public Filter getFilter() {
		return mFilter;
	}
	// Gets the number of searched items from the main data list
	public int getFilteredCount() {
		return filteredData.size();
	}
	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// An empty constraint matches every name, because contains with an empty string is
			// true, so clearing the search restores the full list.
			String filterString = constraint.toString().toLowerCase();
			FilterResults results = new FilterResults();
			List<AppDetails> list = originalData;
			int count = list.size();
			final ArrayList<AppDetails> nlist = new ArrayList<AppDetails>(count);
			for (int i = 0; i < count; i++) {
				AppDetails app = list.get(i);
				if (app.getAppName().toLowerCase().contains(filterString)) {
					nlist.add(app);
				}
			}
			results.values = nlist;
			results.count = nlist.size();

			return results;
		}
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The shown list becomes a new ArrayList, separate from originalData from then on.
			filteredData = (ArrayList<AppDetails>) results.values;
			notifyDataSetChanged();
		}
	}
	
	
	private class OnCheckedChangeListener implements OnFlipCheckedChangeListener {
		final AppDetails item;
		public OnCheckedChangeListener(AppDetails item) {
			this.item = item;
		}
		@Override
		public void onCheckedChanged(FlipCheckBox flipCardView, boolean isChecked) {
			this.item.setChecked(isChecked);			
		}
	}
	
	 private static final int SPEED = 150; // (ms)
	 
	 
	 /**
	  * Divides by 1024 up to three times and picks the unit; for example, 3145728 bytes becomes
	  * 3072 KB, then 3.00MB. Sizes under 1024 bytes print as 0.00KB. The number is formatted with
	  * the default locale.
	  */
	 private String convertFileSize(long appSize) {
		 String sizeFormat = null;
		 float convertedSize = appSize;
			if(convertedSize >= 1024)
			{
				sizeFormat = "KB";
				convertedSize = (float) (convertedSize/1024.0);
				if(convertedSize >= 1024)
				{
					sizeFormat = "MB";
					convertedSize = (float) (convertedSize/1024.0);
					if(convertedSize >= 1024)
					{
						sizeFormat = "GB";
						convertedSize = (float) (convertedSize/1024.0);
					}
				}
			}
			else
				return String.format("%.2f", 0.0)+"KB";
			return String.format("%.2f", convertedSize)+ sizeFormat;
	 }
	 /**
	  * position picks, in order, name asc/desc, size asc/desc, date asc/desc. It must be 0..5.
	  */
	 public void setSortType(int position){
		 List<Comparator<AppDetails>> comp = new ArrayList<Comparator<AppDetails>>();
		 comp.add(AppDetails.AppNameAscComparator);
		 comp.add(AppDetails.AppNameDscComparator);
		 comp.add(AppDetails.appSizeAscComparator);
		 comp.add(AppDetails.appSizeDscComparator);
		 comp.add(AppDetails.AppDateAscComparator);
		 comp.add(AppDetails.AppDateDscComparator);
		 
		 // Both lists are sorted, so the order holds in the rows shown now and after the filter
		 // reruns from originalData.
		 Collections.sort(originalData, comp.get(position));
		 Collections.sort(filteredData, comp.get(position));
		 notifyDataSetChanged();
		
	 }
	 public void updateList(List<AppDetails> appList){
		 // Only originalData is replaced; filteredData still holds the earlier list until a filter
		 // runs.
		 originalData = appList;
		 notifyDataSetChanged();
	 }
	 /**
	  * position indexes colors, so it must be 0..4.
	  */
	 public void setTheme(int position){
		 // getView reads colors[themeType] on every bind, so the redraw recolors each visible row.
		 themeType = position;
		 notifyDataSetChanged();
	 }
	 
	
}
