/*
 * Holds the team ids and the user ids that a card is shared with.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class ShareToGroupBodyParameter {
    public ArrayList<Integer> team_ids;
    public ArrayList<Integer> user_ids;
}
