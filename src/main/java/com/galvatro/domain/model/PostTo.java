package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * The channels, groups and users offered as posting targets.
 */
public class PostTo implements Serializable {
    public List<Channel> channelCollection;
    public List<TeamListItem> teamListItems;
    public List<User> userList;
}
