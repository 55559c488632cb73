/*
 * Holds the selected users, groups and channels as integer lists; Serializable so it can travel
 * whole.
 */
package com.galvatro.feature.shareassign;

import java.io.Serializable;
import java.util.List;

public class ShareActionRequestData implements Serializable {

    public List<Integer> selectedUserList;
    public List<Integer> selectedGroupList;
    public List<Integer> selectedChannelList;
}
