/*
 * Serializable team record: id, name, message and the assigning User.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class AssignTeam implements Serializable {
    public int id;
    public String name;
    public String message;
    public User assignor;
}
