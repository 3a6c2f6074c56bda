/** Stand-in for the Hyphenate (Easemob) IM SDK's EMGroup; filled from hyphenate/data.json. */
package com.hyphenate.chat;

import java.util.List;

public class EMGroup {
    private String groupId;
    private String groupName;
    private List<String> members;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getMembers() {
        return members;
    }
}
