/*
 * Holds a list of custom badge link strings.
 */
package com.galvatro.model;

import java.util.List;

public class CustomBadgeModel {
    public List<String> customBadgesLinks;
}
