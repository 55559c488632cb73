/*
 * A premium content source with its display name, logo, organization id, PremiumContentSourceType
 * and category strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PremiumContent implements Serializable {
    public String id;
    public String display_name;
    public String logoUrl;
    public int organization_id;
    public PremiumContentSourceType source_type;
    public List<String> categories;
}
