/*
 * Holds one flag per pathway field and per smart card field (description, duration and tags), plus
 * one flag for the smart card type.
 */
package com.galvatro.model;

public class OrgMandatoryFieldsValues {
    public boolean pathwayDescription;
    public boolean pathwayDuration;
    public boolean pathwayTags;
    public boolean smartCardDescription;
    public boolean smartCardDuration;
    public boolean smartCardTags;
    public boolean smartCardType;
}
