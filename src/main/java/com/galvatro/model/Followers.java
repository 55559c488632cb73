/*
 * Follower users with an integer total and a channel id.
 */
package com.galvatro.model;

import java.util.List;

public class Followers {
    public List<User> followers;
    public int total;
    public int channelId;
}
