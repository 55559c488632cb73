/*
 * Reads the team activity setting from the key web/leftRail/teamActivity.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LeftRailFields {

    @SerializedName("web/leftRail/teamActivity")
    public LeftRailTeamActivity leftRailTeamActivity;
}
