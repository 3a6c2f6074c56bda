/** Stand-in for Fresco's com.facebook.drawee.view.SimpleDraweeView (Fresco ships as .aar with native code). */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that shows a URI as Fresco does: {@code file:} paths, {@code res:///<id>} drawables,
 * and http(s) images (loaded by Glide).
 */
public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        // A null URI throws here. Fresco takes it as no image.
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Glide.with(getContext()).load(uri.toString()).into(this);
            return;
        }
        Glide.clear(this);
        if ("res".equals(scheme)) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if ("file".equals(scheme)) {
            setImageDrawable(Drawable.createFromPath(uri.getPath()));
        } else {
            super.setImageURI(uri);
        }
    }
}
