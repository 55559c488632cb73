/*
 * Serves two roles in one type: a single filter entry (source id, content type, language and
 * count) and the current selections for each filter category, kept in lists. The static strings
 * are the category labels, written with capitals and spaces such as "Content Source".
 */
package com.galvatro.domain.model;

import java.util.ArrayList;
import java.util.List;

public class SmartSearchFilter {

    public String sourceId;
    public String ContentType;
    public String language;
    public int count;

    /**
     * A plain flag that starts false; nothing in this class clears the selection lists when it
     * changes.
     */
    public boolean isAllClear;
    public static final String FILTER_TYPE_CONTENT = "Type";
    public static final String FILTER_TYPE_ALL = "All";
    public static final String FILTER_TYPE_SOURCE = "Content Source";
    public static final String FILTER_TYPE_ORGANIZATION = "Organization";
    public static final String FILTER_TYPE_YEAR = "Year";
    public static final String FILTER_TYPE_LEVEL = "Level";
    public static final String FILTER_TYPE_LANGUAGE = "Language";
    public static final String FILTER_TYPE_RATING = "Rating";

    /**
     * Each selection list starts empty, so callers can add to it without a null check; Gson keeps
     * these empty lists when the JSON lacks the key, since the class has a no-argument
     * constructor.
     */
    public List<String> mSelectCardType = new ArrayList<>();

    //Selected source ids and the respective names of the sources
    public List<String> mSelectSourceId = new ArrayList<>();
    /**
     * Must stay index-aligned with mSelectSourceId: position 2 in names labels position 2 in ids,
     * so adds and removes must touch both lists together.
     */
    public List<String> mSelectSourceName = new ArrayList<>();

    public List<String> mSelectLevelType = new ArrayList<>();

    //Selected languages and the respective names of the languages
    public List<String> mSelectLanguage = new ArrayList<>();
    /**
     * Index-aligned with mSelectLanguage in the same way as the source id and name lists.
     */
    public List<String> mSelectLanguageName = new ArrayList<>();

    public List<String> mSelectRating = new ArrayList<>();

    public List<String> mSelectOrganization = new ArrayList<>();

}
