/*
 * Holds a new transaction's token and client token, its status, an authorized flag, a redirect URL
 * and the order details.
 */
package com.galvatro.model;

public class PaymentNewTransactionDetails {
    public String token;
    public String clientToken;
    public String transactionStatus;
    public boolean authorized;
    public String redirectUrl;
    public PaymentNewTransactionOrderDetails order;
}
