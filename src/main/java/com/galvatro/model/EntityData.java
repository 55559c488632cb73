/*
 * Names an entity by id and type, both as strings.
 */
package com.galvatro.model;

public class EntityData {
    public String entityId;
    public String entityType;
}
