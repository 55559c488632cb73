/*
 * Serializable wrapper around a list of content ids for a pathway.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class AddSmartcardToPathway implements Serializable {
    public List<String> contentIds;
}
