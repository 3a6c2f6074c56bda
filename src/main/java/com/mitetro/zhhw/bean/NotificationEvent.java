/*
 * Serializable notification with title, content, creation time as text, and user, sender and check
 * uuids.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;

public class NotificationEvent implements Serializable {
    public String uuid;
    public String created_at;
    public String user_uuid;
    public String title;
    public String content;
    public String sender_uuid;
    public String check_uuid;
}
