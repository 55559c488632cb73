package com.galvatro.domain.model;

import java.io.Serializable;

public class TaxonomyDomain implements Serializable {
    public String taxoId;
    public String nodeId;
    /**
     * Numeric text; callers parse it with Integer.parseInt.
     */
    public String maxDepth;
    public int filterVisible;
    public String fields;
}
