/*
 * Supplies a list widget with one row per drawable resource id, each row showing that image with
 * its top-bar image hidden. getCount follows the id array's length. getView inflates the
 * background-bar layout only when no recycled row is given, keeps its two ImageViews in a
 * ViewHolder set as the row's tag, and rebinds each row by position.
 */
package de.calbetor.photoblender.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import de.calbetor.photoblender.R;

public class HorizontalOverlayAdapter extends BaseAdapter
{

	private Activity context;
	/**
	 * One drawable resource id per row; the array reference is stored as passed, so later edits to
	 * it appear on the next redraw.
	 */
	int[] imageIDs;
	private LayoutInflater l_Inflater;
	/**
	 * Holds only the holder of the row bound most recently; each getView call replaces it.
	 */
	private ViewHolder holder;
	Typeface textfont;

	public HorizontalOverlayAdapter(Activity context, int[] ids)
	{
		this.context = context;
		this.imageIDs = ids;
		l_Inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount()
	{
		return imageIDs.length;
	}

	@Override
	public Object getItem(int position)
	{
		// No item object is exposed; the position that getItemId returns indexes imageIDs.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
     	// A recycled row already carries its ViewHolder in its tag, so inflation and lookups
     	// happen only for new rows.
     	if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = l_Inflater.inflate(R.layout.activity_main_backgroundbar, null);
			holder = new ViewHolder();
			holder.img_backgrounds = (ImageView) convertView.findViewById(R.id.Img_backgroundbar);
			holder.img_topBar_inApp = (ImageView) convertView.findViewById(R.id.Img_topbar_InApp);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding runs on every call since a recycled row still shows its previous position's
		// image; an exception is printed and the row returned unchanged.
		try
		{
			holder.img_backgrounds.setImageResource(imageIDs[position]);
			holder.img_topBar_inApp.setVisibility(View.INVISIBLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return convertView;
	}

	private static class ViewHolder
	{
		ImageView img_backgrounds;
		ImageView img_topBar_inApp;
	}
}
