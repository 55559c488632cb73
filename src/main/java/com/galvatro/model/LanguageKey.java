/*
 * Holds a single string in the field langauge, which LanguageBuckets uses as its key.
 */
package com.galvatro.model;

public class LanguageKey {
    public String langauge;
}
