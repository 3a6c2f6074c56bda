package com.mitetro.library.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.mitetro.zhhw.R;

/**
 * Shows the picture file named by the extra "filepath" at full screen; without one it stays empty.
 */
public class PictureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        String path = getIntent().getStringExtra("filepath");
        if (path != null) {
            // A file that cannot be decoded gives a null drawable, which also leaves the view
            // empty.
            ImageView picture = (ImageView) findViewById(R.id.picture_image);
            // Decoded straight from the file path.
            picture.setImageDrawable(Drawable.createFromPath(path));
        }
    }
}
