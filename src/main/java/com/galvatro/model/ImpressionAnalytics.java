/*
 * Pairs one Attributes object with a list of EntityData entries.
 */
package com.galvatro.model;

import java.util.List;

public class ImpressionAnalytics {
    public Attributes attributes;
    public List<EntityData> entityData;
}
