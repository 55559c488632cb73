/*
 * A message string plus the transaction details, which in turn hold the order.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PaymentNewTransaction implements Serializable {
    public String message;
    public PaymentNewTransactionDetails transactionDetails;
}
