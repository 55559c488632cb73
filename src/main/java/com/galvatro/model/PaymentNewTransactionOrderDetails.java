/*
 * Holds an order's id, its orderable id and orderable type, and its state.
 */
package com.galvatro.model;

public class PaymentNewTransactionOrderDetails {
    public int id;
    public int orderableId;
    public String orderableType;
    public String state;
}
