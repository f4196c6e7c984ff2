/*
 * Immutable pair of a title and an icon id, drawn by NavDrawerListAdapter as one drawer row.
 */
package es.selbezo.dgc.mobile.slidingmenu;

/**
 * Opcion del menu lateral: su titulo y su icono.
 */
public class NavDrawerItem {

	private String title;
	private int icon;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	/** Drawable resource id, or -1 when the option has no icon. */
	public int getIcon() {
		return icon;
	}
}
