/*
 * Request body with a single content string.
 */
package com.galvatro.model;

public class SearchKeywordParameter {

    public String content;
}
