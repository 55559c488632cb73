/*
 * Holds a source type's id, name, display name and image URL.
 */
package com.galvatro.model;

public class PremiumContentSourceType {
    public String id;
    public String name;
    public String display_name;
    public String image_url;
}
