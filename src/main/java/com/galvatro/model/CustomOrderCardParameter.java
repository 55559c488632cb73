/*
 * Carries content ids as integers, in list order.
 */
package com.galvatro.model;

import java.util.List;

public class CustomOrderCardParameter {
    public List<Integer> contentIds;
}
