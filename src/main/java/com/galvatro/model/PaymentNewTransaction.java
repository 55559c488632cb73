/*
 * Pairs a message with the details of the new transaction.
 */
package com.galvatro.model;

public class PaymentNewTransaction {
    public String message;
    public PaymentNewTransactionDetails transactionDetails;
}
