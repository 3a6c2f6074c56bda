/** Stand-in for the Hyphenate (Easemob) IM SDK's EMVideoMessageBody. */
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMNormalFileMessageBody {
    private final String thumbnailPath;
    private final int duration;

    public EMVideoMessageBody(String videoPath, String thumbnailPath, int duration) {
        super(new File(videoPath));
        this.thumbnailPath = thumbnailPath;
        this.duration = duration;
    }

    public String getLocalThumb() {
        return thumbnailPath;
    }

    public int getDuration() {
        return duration;
    }
}
