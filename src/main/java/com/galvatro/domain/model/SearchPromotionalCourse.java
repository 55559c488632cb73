/*
 * One page of PromotionalCourse offerings with a total, the page number and the page size.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SearchPromotionalCourse implements Serializable {
    public int total;
    public int page;
    public int perPage;
    public List<PromotionalCourse> offerings;
}
