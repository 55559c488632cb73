/*
 * One share choice: an image resource id, a label and a selected count.
 */
package com.galvatro.domain.model;

public class ShareOption {
    public int imageResource;
    public String label;
    public int selectedCount;
}
