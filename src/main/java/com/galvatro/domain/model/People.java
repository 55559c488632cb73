/*
 * A list of users together with a total and the offset used.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class People implements Serializable {
    public List<User> users;
    public int total;
    public int offset;
}
