/*
 * Supplies a two-by-two grid of four cells, where only the first two get an icon and label. Each
 * call to getView inflates check_grid_item only when no view is recycled, caches the image and
 * text views in a ViewHolder tag, and fills or blanks the cell by position.
 */
package com.mitetro.zhhw.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetro.zhhw.R;

public class RepairGridAdapter extends BaseAdapter {

    //图片
    public int[] iconIds = {
            R.drawable.wdyj_icon,
            R.drawable.bftj_icon
    };

    /**
     * Its length is the cell count, and a blank entry makes a blank cell; each non-empty title
     * needs an icon at the same index, since only those positions read iconIds.
     */
    public String[] titles = {"报修", "维修", "", ""};

    private LayoutInflater inflater;
    private int itemWidth;
    private int itemHeight;


    public RepairGridAdapter(Context context, int itemWidth, int itemHeight) {
        inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.check_grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.itemImage);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.itemText);
            //为view设置标签
            convertView.setTag(viewHolder);
        }
        else {
            //取出holder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(!TextUtils.isEmpty(titles[position])) {
            viewHolder.imageView.setImageResource(iconIds[position]);
            viewHolder.textView.setText(titles[position]);
        } else {
            // A recycled view keeps its old drawable and text, so blank cells must reset both.
            viewHolder.imageView.setImageDrawable(null);
            viewHolder.textView.setText("");
        }
        // Each cell gets half the given size by integer division, e.g. 1080 by 600 gives 540 by
        // 300; the parent-less inflate leaves the size to these params.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth / 2, itemHeight / 2);
        convertView.setLayoutParams(lp);

        return convertView;
    }

    private class ViewHolder {
        ImageView imageView = null;
        TextView textView = null;
    }
}
