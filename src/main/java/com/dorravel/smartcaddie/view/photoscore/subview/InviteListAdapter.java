/*
 * Cursor adapter that fills one invite list row per contacts-provider row with the display name
 * and a circular thumbnail. It starts with no cursor, so rows appear only once one is passed to
 * swapCursor. bindView reads columns by the fixed positions in ContactsQuery, so the cursor must
 * be queried with ContactsQuery.PROJECTION in that order.
 */
package com.dorravel.smartcaddie.view.photoscore.subview;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.photoscore.object.ContactsQuery;

public class InviteListAdapter extends CursorAdapter {

    private Context mContext;
    LayoutInflater mInflater;

    public InviteListAdapter(Context context) {
        // A null cursor with flags 0 registers no content observer, so the list does not requery
        // by itself when contacts change.
        super(context, null, 0);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The looked-up views are kept in a ViewHolder tag, so bindView on a recycled row skips
        // repeated findViewById.
        View convertView = mInflater.inflate(R.layout.invite_listview_row, parent, false);
        ViewHolder vh = new ViewHolder();
        vh.tvDiaplayName = (TextView) convertView.findViewById(R.id.tv_invite_row_user_name);
        vh.imgviewUserThumb = (ImageView) convertView.findViewById(R.id.imgview_invite_row_user_thumb);
        convertView.setTag(vh);
        return convertView;
    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        ViewHolder vh = (ViewHolder) convertView.getTag();

        // Position 3 is the thumbnail URI column, which is null for contacts without a photo.
        String phot_thumb_uri = cursor.getString(ContactsQuery.PHOTO_THUMBNAIL_DATA);
        String displayName = cursor.getString(ContactsQuery.DISPLAY_NAME);
        vh.tvDiaplayName.setText(displayName);
        // Glide loads the image asynchronously and crops it to a circle; without a URI the else
        // branch sets the placeholder, so a reused row does not keep the last contact's picture.
        if (phot_thumb_uri != null)
            Glide.with(mContext).load(phot_thumb_uri).circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade()).into(vh.imgviewUserThumb);
        else
            vh.imgviewUserThumb.setImageResource(R.drawable.ic_noproflie);

    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // The previous cursor is returned, not closed, so closing it is up to the caller.
        return super.swapCursor(newCursor);
    }

    class ViewHolder {
        TextView tvDiaplayName;
        ImageView imgviewUserThumb;
    }
}
