/*
 * Shows Contact beans as list rows with an alphabetical catalog header, using the first character
 * of each contact's sortLetters as its section key. getSectionForPosition gives a row's key as a
 * char code. getPositionForSection scans for the first row whose upper-cased first character
 * equals that code. getView shows the header only when the two calls lead back to the same row.
 * For sortLetters "A", "A", "B", row 1 maps to section 65, whose first row is 0, so its header is
 * hidden, while row 2 is the first row for 66 and shows "B".
 */
package com.mitetro.zhhw.chat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mitetro.library.bean.Contact;
import com.mitetro.library.widget.CircleImageView;
import com.mitetro.zhhw.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 联系人adapter
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held as passed in, not copied, and every accessor assumes it is non-null.
     */
    private List<Contact> contacts = null;
    private Context context;

    public ContactAdapter(Context context, List<Contact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return this.contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan over all rows, so each getView call costs O(n); returns -1 when no row
        // starts with that character.
        for (int i = 0; i < getCount(); i++) {
            // sortLetters must be non-null and non-empty, or this throws.
            char firstChar = contacts.get(i).sortLetters.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character as an int, e.g. "B" gives 66.
        return contacts.get(position).sortLetters.charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; sections exist only as character codes.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final Contact contact = contacts.get(position);

        // A new view and its holder are built only when there is nothing to recycle; otherwise the
        // holder stored in the view's tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts_view, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.contact_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on both branches because a recycled row may still show a previous
        // row's header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(contact.sortLetters);
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(contact.realname);

        // Each bind starts a new Glide load into the avatar; caching on disk avoids fetching again
        // when rows scroll back into view.
        Glide.with(context)
                .load(contact.avatar_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.avatarView);

        return convertView;
    }


    final static class ViewHolder {
        TextView catalogView;
        TextView titleView;
        CircleImageView avatarView;
    }
}
