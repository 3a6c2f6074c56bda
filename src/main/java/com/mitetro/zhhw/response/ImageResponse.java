package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.Image;

/**
 * A reply event whose data is an Image.
 */
public class ImageResponse extends BaseEvent {

    /**
     * Uploaded image record from the response body; null until set.
     */
    private Image data;

    public Image getData() {
        return data;
    }
}
