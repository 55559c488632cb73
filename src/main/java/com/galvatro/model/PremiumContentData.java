/*
 * Wraps a list of PremiumContent entries under the field data.
 */
package com.galvatro.model;

import java.util.List;

public class PremiumContentData {
    public List<PremiumContent> data;
}
