/*
 * Holds two lists of strings, the recent entries and the popular entries.
 */
package com.galvatro.model;

import java.util.List;

public class InitialSearchResult {
    public List<String> recent;
    public List<String> popular;
}
