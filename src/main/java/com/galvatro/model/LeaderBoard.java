/*
 * Holds a list of LeaderBoardItem entries plus a separate current user.
 */
package com.galvatro.model;

import java.util.List;

public class LeaderBoard {
    public List<LeaderBoardItem> users;
    public User currentUser;
}
