/*
 * Supplies a list widget with one drawable resource per row and hides each row's top-bar image.
 * Rows use the frame-bar layout, the same one the filter adapter inflates. Each row's two
 * ImageViews are cached in a ViewHolderFrames stored as the view tag, so a recycled row is rebound
 * by position without new lookups.
 */
package de.calbetor.photoblender.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import de.calbetor.photoblender.R;

public class HorizontalFrameAdapter extends BaseAdapter
{

	private Activity context;
	int[] imageIDs;
	private LayoutInflater l_Inflater;
	/**
	 * Only the most recently bound row's holder; each getView call overwrites it.
	 */
	private ViewHolderFrames holder;

	public HorizontalFrameAdapter(Activity context, int[] ids)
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
		// No item object is exposed; the position from getItemId indexes imageIDs.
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
		if (convertView == null)
		{
			holder = new ViewHolderFrames();
			convertView = l_Inflater.inflate(R.layout.activity_edit_framebar, null);
			holder.img_frames = (ImageView) convertView.findViewById(R.id.Img_frames_adapter);
			holder.img_topBar_inApp = (ImageView) convertView.findViewById(R.id.Img_topbar_InApp);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolderFrames) convertView.getTag();
		}
		// The frame image is set before the top bar is hidden, so a failure while hiding still
		// leaves the frame shown; any exception is printed and the row returned.
		try
		{
			holder.img_frames.setImageResource(imageIDs[position]);
			holder.img_topBar_inApp.setVisibility(View.INVISIBLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return convertView;
	}

	private static class ViewHolderFrames
	{
		ImageView img_frames;
		ImageView img_topBar_inApp;
	}
}
