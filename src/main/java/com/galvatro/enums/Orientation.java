package com.galvatro.enums;

/**
 * Screen orientation handed to the YouTube player screen.
 */
public enum Orientation {
    AUTO, ONLY_LANDSCAPE, ONLY_PORTRAIT
}
