/*
 * Wraps a single AssignCardItem under the field named assignment.
 */
package com.galvatro.model;

public class AssignCardParameter {
    public AssignCardItem assignment;
}
