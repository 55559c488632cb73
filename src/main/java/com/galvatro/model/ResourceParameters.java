/*
 * Wraps a Resource under the field name resource.
 */
package com.galvatro.model;

public class ResourceParameters {
    public Resource resource;
}
