package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.User;

/**
 * A reply event whose data is a User.
 */
public class UserResponse extends BaseEvent {

    /**
     * Logged-in user from the response body; null until set.
     */
    private User data;

    public User getData() {
        return data;
    }
}
