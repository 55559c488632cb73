/*
 * Holds the transaction tokens, status, authorized flag and redirect URL, plus the
 * PaymentNewTransactionOrderDetails of the order.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PaymentNewTransactionDetails implements Serializable {
    public String token;
    public String clientToken;
    public String transactionStatus;
    public boolean authorized;
    public String redirectUrl;
    public PaymentNewTransactionOrderDetails order;
}
