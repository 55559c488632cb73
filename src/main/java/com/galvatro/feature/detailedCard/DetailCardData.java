/*
 * Holds a selected index and an enabled flag in one lazily created object shared by every caller
 * of getInstance.
 */
package com.galvatro.feature.detailedCard;

public class DetailCardData {
    public int selectedIndex;
    public boolean isEnabled;

    public static DetailCardData instance;

    public static DetailCardData getInstance() {
        if (instance == null) {
            instance = new DetailCardData();
        }
        return instance;
    }
}
