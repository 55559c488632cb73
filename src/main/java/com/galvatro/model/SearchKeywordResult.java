/*
 * Serializable wrapper holding the keyword analysis under the key analysis.
 */
package com.galvatro.model;

import java.io.Serializable;

public class SearchKeywordResult implements Serializable {

    public KeywordExtractionList analysis;
}
