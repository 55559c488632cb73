/*
 * Wraps one PostInsight under the field card.
 */
package com.galvatro.model;

public class EditSmartbiteParameters {
    public PostInsight card;
}
