/*
 * Describes one poll answer: its label, vote count, image, and correct, attempted and destroy
 * flags.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PollOption implements Serializable {
    public int id;
    public String label;
    public int count;
    public String imageUrl;
    public boolean isCorrect;
    public boolean isOptionAttempted;
    public boolean isDestroy;
}
