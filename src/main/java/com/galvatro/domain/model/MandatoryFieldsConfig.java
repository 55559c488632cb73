/*
 * Flags that mark which pathway and smart card fields are required; each flag defaults to false
 * when it is not set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MandatoryFieldsConfig implements Serializable {
    public boolean pathwayDescription;
    public boolean pathwayDuration;
    public boolean pathwayTags;
    public boolean smartCardDescription;
    public boolean smartCardDuration;
    public boolean smartCardTags;
    public boolean smartCardType;
}
