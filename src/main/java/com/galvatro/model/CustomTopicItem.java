/*
 * One topic request: a string id and a label.
 */
package com.galvatro.model;

public class CustomTopicItem {
    public String id;
    public String label;
}
