package com.galvatro.model;

import java.util.List;

/**
 * Every timestamp here is kept as an unparsed string, so parsing and time zones are left to
 * callers.
 */
public class Assignment {

    /**
     * The unique ID of the assignment
     */
    public String id;

    /**
     * The state of the assignment
     */
    public String state;

    /**
     * The reference to the assignable (like pathway or journey)
     */
    public Card assignable;
    /**
     * These are separate from the nested assignable Card. Gson fills each field only from its own
     * key, so one can be null while the other is set.
     */
    public String assignableId;
    public String assignableType;

    /**
     * The assignor under whose name the assignment occured
     */
    public User assignor;

    /**
     * Reference to the image
     */
    public String imageUrl;

    /**
     * Title of the assignment
     */
    public String title;

    /**
     * Set when the assigneable was completed
     */
    public String completedAt;

    /**
     * Date and time when the assignment was started
     */
    public String startedAt;

    /**
     * Optional due date for the assignment
     */
    public String dueAt;

    /**
     * Message attached to the assignment
     */
    public String message;

    /**
     * A list of teams for which to create an assignment
     */
    public List<AssignTeam> teams;

}
