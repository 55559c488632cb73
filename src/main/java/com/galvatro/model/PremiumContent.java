/*
 * Holds one premium content entry's id, display name, logo URL, organization id, source type and
 * list of categories.
 */
package com.galvatro.model;

import java.util.List;

public class PremiumContent {
    public String id;
    public String display_name;
    public String logo_url;
    public int organization_id;
    public PremiumContentSourceType source_type;
    public List<String> categories;
}
