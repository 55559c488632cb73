/*
 * Wraps the PostInsight card being edited as its single field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EditSmartbiteParameters implements Serializable {
    public PostInsight card;
}
