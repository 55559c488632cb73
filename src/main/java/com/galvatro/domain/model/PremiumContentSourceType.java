/*
 * The source type of premium content: its id, names and image URL.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PremiumContentSourceType implements Serializable {
    public String id;
    public String name;
    public String display_name;
    public String image_url;
}
