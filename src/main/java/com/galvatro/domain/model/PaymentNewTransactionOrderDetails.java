/*
 * Holds the order id and state, plus the id and type of the ordered item.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PaymentNewTransactionOrderDetails implements Serializable {
    public int id;
    public int orderableId;
    public String orderableType;
    public String state;
}
