/*
 * Adds one int id to the label and is_correct fields that come from PostPollOption.
 */
package com.galvatro.model;

public class PostPollWithID extends PostPollOption {
    public int id;
}
