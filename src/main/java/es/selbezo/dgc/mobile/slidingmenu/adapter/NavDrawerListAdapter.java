/*
 * Backs a drawer ListView with the caller's ArrayList of NavDrawerItem, one row per item in list
 * order. The list is held by reference, not copied, so the caller's later changes to it are what
 * the adapter reads. getView reuses a recycled row when one is given and otherwise inflates
 * custom_simple_list_item_1. That layout's root must be a TextView, because it is cast directly.
 */
package es.selbezo.dgc.mobile.slidingmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.selbezo.dgc.mobile.R;
import es.selbezo.dgc.mobile.slidingmenu.NavDrawerItem;

import java.util.ArrayList;

/**
 * Adaptador de las opciones del menu lateral: una fila por opcion, con su icono y su titulo.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and change when items are
		// inserted before an entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_simple_list_item_1, parent, false);
		}
		NavDrawerItem item = navDrawerItems.get(position);
		row.setText(item.getTitle());
		// The relative variant puts the icon at the start side, which is left in LTR and right in
		// RTL. An icon of -1 becomes 0, which this call treats as no drawable.
		row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon() != -1 ? item.getIcon() : 0, 0, 0, 0);
		return row;
	}
}
