/*
 * Shows one preview bitmap per tone-curve filter in a list widget. getCount and getItem read the
 * filter list, while getView takes each row's picture from listbitmap at the same index, so the
 * two lists must have the same length and order. Rows inflate the frame-bar layout once and keep
 * their ImageView in a ViewHolder stored as the view tag, and recycled rows are rebound by
 * position.
 */
package de.calbetor.photoblender.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import de.calbetor.photoblender.R;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

public class HorizontalFilterdapter extends BaseAdapter
{

	private Context context;
	private LayoutInflater l_Inflater;
	/**
	 * Sets the row count; filter i is shown by the bitmap at index i of listbitmap.
	 */
	ArrayList<GPUImageToneCurveFilter> listfilters;
	ArrayList<Bitmap> listbitmap;
	/**
	 * Holds only the holder of the row bound most recently; each getView call replaces it.
	 */
	private ViewHolder holder;
	Bitmap bitamp;
	int[] imageIDs;

	public HorizontalFilterdapter(Context context, Bitmap b, ArrayList<GPUImageToneCurveFilter> lisfilters,
			ArrayList<Bitmap> listbitmap)
	{
		this.context = context;
	    this.listbitmap=listbitmap;
		this.bitamp = b;
		l_Inflater = LayoutInflater.from(context);
		this.listfilters = lisfilters;
	}

	@Override
	public int getCount()
	{
		return listfilters.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the filter itself, so a chosen position maps straight to the filter object.
		return listfilters.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = l_Inflater.inflate(R.layout.activity_edit_framebar, null);
			holder = new ViewHolder();
			holder.img_filters = (ImageView) convertView.findViewById(R.id.Img_frames_adapter);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// If listbitmap has fewer entries than listfilters, get throws and the exception is
		// ignored, so the row keeps whatever bitmap it held before.
		try
		{
			holder.img_filters.setImageBitmap(listbitmap.get(position));
		}
		catch (Exception e)
		{
		}
		return convertView;
	}

	private static class ViewHolder
	{
		ImageView img_filters;
	}
}
