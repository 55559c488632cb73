package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * A Perfect Your Pitch script, stored locally in the PYPScript table.
 */
public class PYPScript implements Serializable {
    public String scriptId;
    public String scriptTitle;
    public String script;
    public String scriptCreatedDate;
}
