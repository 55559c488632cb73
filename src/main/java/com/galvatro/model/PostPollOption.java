package com.galvatro.model;

/**
 * A new poll option in a post request. Subclasses add the id of an existing option.
 */
public class PostPollOption {
    public String label;
    public boolean is_correct;
}
