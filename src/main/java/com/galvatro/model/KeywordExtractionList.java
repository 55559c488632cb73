/*
 * List of extracted search keywords, each with a name and roles.
 */
package com.galvatro.model;

import java.util.List;

public class KeywordExtractionList {

    public List<SearchKeyWord> keywords;
}
