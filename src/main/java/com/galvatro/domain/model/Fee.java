/*
 * Holds a fee amount as a string together with its currency code; PromotionalCourse.fee uses it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Fee implements Serializable {
    public String amount;
    public String currencyCode;
}
