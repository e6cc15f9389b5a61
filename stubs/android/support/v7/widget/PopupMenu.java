// Stands in for appcompat-v7's PopupMenu, which is served only as an AAR; it hands everything on to the framework PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

	public PopupMenu(Context context, View anchor) {
		super(context, anchor);
	}
}
