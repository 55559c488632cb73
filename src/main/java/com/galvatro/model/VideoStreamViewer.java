/*
 * Holds a viewer total together with the list of viewing users.
 */
package com.galvatro.model;

import java.util.List;

public class VideoStreamViewer {
    public int total;
    public List<User> users;
}
