package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.Version;

/**
 * A reply event whose data is a Version.
 */
public class VersionResponse extends BaseEvent {

    /**
     * Latest app version from the response body; null until set.
     */
    private Version data;

    public Version getData() {
        return data;
    }
}
