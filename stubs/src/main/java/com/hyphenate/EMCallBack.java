/** Stand-in for the Hyphenate (Easemob) IM SDK's EMCallBack (the SDK is not available). */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
