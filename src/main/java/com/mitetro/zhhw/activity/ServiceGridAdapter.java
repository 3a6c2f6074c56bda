/*
 * Supplies a three-by-three grid of nine cells, six labeled with an icon and three left blank,
 * each a third of the given width and height. getView inflates grid_item only when no recycled
 * view arrives, keeps the image and text views in a ViewHolder stored as the tag, and fills or
 * clears them by position.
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

public class ServiceGridAdapter extends BaseAdapter {

    //图片
    public int[] iconIds = {
            R.drawable.icon_jxqs,
            R.drawable.icon_bdcx,
            R.drawable.icon_gpsqt,
            R.drawable.icon_gpxqs,
            R.drawable.icon_jxbj,
            R.drawable.icon_xdzy
    };

    /**
     * Nine titles make nine cells; the six non-empty ones at indexes 0 to 5 line up with the six
     * icons, and a title added past index 5 would also need an icon.
     */
    public String[] titles = {"机械保洁", "机械洗地", "步道保洁", "铲冰除雪", "果皮箱清掏", "果皮箱清刷", "", "", ""};

    private LayoutInflater inflater;
    private int itemWidth;
    private int itemHeight;


    public ServiceGridAdapter(Context context, int itemWidth, int itemHeight) {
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
            convertView = inflater.inflate(R.layout.grid_item, null);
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
            // Resets a reused view so a blank cell does not show an earlier cell's content.
            viewHolder.imageView.setImageDrawable(null);
            viewHolder.textView.setText("");
        }
        // Thirds by integer division, e.g. 1000 by 900 gives 333 by 300; these params decide the
        // cell size because the inflate had no parent.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth / 3, itemHeight / 3);
        convertView.setLayoutParams(lp);

        return convertView;
    }

    private class ViewHolder {
        ImageView imageView = null;
        TextView textView = null;
    }
}
