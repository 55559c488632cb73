/*
 * Wraps one Card under the field name entity.
 */
package com.galvatro.model;

public class StructuredItems {
    public Card entity;
}
