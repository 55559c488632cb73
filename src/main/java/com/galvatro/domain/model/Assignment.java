/*
 * Serializable assignment record that links an assignor, teams and an assignable Card, with
 * timestamps and state kept as Strings. The four TYPE_ strings are uppercase status words; they
 * are static but not final, so any code can reassign them for every reader.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Assignment implements Serializable {
    public String id;
    public String message;
    public String dueAt;
    public String completedAt;
    public String state;
    public String assignableId;
    public String assignableType;
    public String title;
    public User assignor;
    public List<AssignTeam> teams;
    public String startedAt;
    public static String TYPE_COMPLETED = "COMPLETED";
    public static String TYPE_STARTED = "STARTED";
    public static String TYPE_ASSIGNED = "ASSIGNED";
    public static String TYPE_INITIALIZED = "INITIALIZED";
    public Card assignable;
    public String imageUrl;
    public boolean isFlipped=false;
}
