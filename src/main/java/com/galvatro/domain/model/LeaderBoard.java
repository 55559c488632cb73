/*
 * A list of ranked LeaderBoardItem users plus a separate entry for the current user.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class LeaderBoard implements Serializable {
    public List<LeaderBoardItem> users;
    public LeaderBoardItem currentUser;
}
