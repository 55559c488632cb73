/*
 * Holds one poll option's id, label, count, image URL and correct flag.
 */
package com.galvatro.model;

public class PollOption {
    public int id;
    public String label;
    public int count;
    public String imageUrl;
    public boolean isCorrect;
}
