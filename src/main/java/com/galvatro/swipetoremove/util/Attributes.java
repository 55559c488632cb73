/*
 * Nests a two-value Mode enum: Single or Multiple.
 */
package com.galvatro.swipetoremove.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
