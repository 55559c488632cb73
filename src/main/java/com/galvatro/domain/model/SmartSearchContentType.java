/*
 * Serializable pair of a content type and a document count, both public.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SmartSearchContentType implements Serializable {
    public ContentType contentType;
    public int docCount;
}
