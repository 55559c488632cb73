/*
 * Holds one static item's title and URL; Lecture keeps a list of these.
 */
package com.galvatro.model;

public class Statics {
    public String staticTitle;
    public String staticUrl;
}
