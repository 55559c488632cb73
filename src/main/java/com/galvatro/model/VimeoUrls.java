/*
 * Holds the hd, sd and hls video URLs as strings.
 */
package com.galvatro.model;

public class VimeoUrls {
    public String hd;
    public String sd;
    public String hls;
}
