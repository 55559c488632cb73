/*
 * Wraps the SmartSearchContentType aggregation as its only field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SmartSearchAggregations implements Serializable {
    public SmartSearchContentType contentType;
}
