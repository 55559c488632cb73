/*
 * Extends PostPollOption with an int id and a destroy flag.
 */
package com.galvatro.model;

public class PostOptionWithDestroy extends PostPollOption {
    public int id;
    public boolean destroy;
}
