/*
 * A single visibility flag, which is false when the key is absent from input.
 */
package com.galvatro.model;

public class LeftRailTeamActivity {
    public boolean visible;
}
