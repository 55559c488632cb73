/*
 * Wraps one AssignCardItem under the field name assignment; serializable.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class AssignCardParameter implements Serializable {
    public AssignCardItem assignment;
}
