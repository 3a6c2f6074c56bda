/** Stand-in for the Hyphenate (Easemob) IM SDK's EMGroupManager: the groups of hyphenate/data.json. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    /** The groups are in memory already. */
    public void loadAllGroups() {
    }

    /** The groups the signed-in user is a member of. */
    public List<EMGroup> getAllGroups() {
        List<EMGroup> groups = new ArrayList<>();
        String user = EMClient.getInstance().getCurrentUser();
        for (EMGroup group : EMClient.getInstance().groups()) {
            if (user != null && group.getMembers().contains(user)) {
                groups.add(group);
            }
        }
        return groups;
    }

    public EMGroup getGroup(String groupId) {
        for (EMGroup group : getAllGroups()) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }
}
