/*
 * Carries a list of content ids, as strings, under contentIds.
 */
package com.galvatro.model;

import java.util.List;

public class AddSmartcardToPathway {
    public List<String> contentIds;
}
