/*
 * Carries a list of pathway ids, as strings, under pathId.
 */
package com.galvatro.model;

import java.util.List;

public class AddSmartBiteToPathwayParameter {
    public List<String> pathId;
}
