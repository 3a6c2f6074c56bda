/** Stand-in for Baidu trace SDK's OnTrackListener: receives the answers to trace queries. */
package com.baidu.trace;

import java.util.Map;

public abstract class OnTrackListener {

    public abstract void onRequestFailedCallback(String message);

    public void onQueryHistoryTrackCallback(String result) {
    }

    public void onQueryDistanceCallback(String result) {
    }

    public Map<String, String> onTrackAttrCallback() {
        return null;
    }
}
