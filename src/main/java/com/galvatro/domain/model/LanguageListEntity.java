/*
 * Wraps the list of LanguageListItemsEntity entries as an ArrayList.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LanguageListEntity implements Serializable {
    public ArrayList<LanguageListItemsEntity> languageListItemsEntities;
}
