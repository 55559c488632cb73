/*
 * Holds a list of users together with a total and an offset.
 */
package com.galvatro.model;

import java.util.List;

public class People {
    public List<User> users;
    public int total;
    public int offset;
}
