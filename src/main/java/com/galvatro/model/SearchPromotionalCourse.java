/*
 * Holds one page of promotional course offerings, with the total, the page number and perpage.
 */
package com.galvatro.model;

import java.util.List;

public class SearchPromotionalCourse {
    public int total;
    public int page;
    public int perpage;
    public List<PromotionalCourse> offerings;
}
