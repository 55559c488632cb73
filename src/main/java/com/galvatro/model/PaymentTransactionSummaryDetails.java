/*
 * Holds one transaction's id, orderable type, order title, type, amount, currency, status, date
 * and provider, with the amount and date kept as strings.
 */
package com.galvatro.model;

public class PaymentTransactionSummaryDetails {
    public int id;
    public String orderableType;
    public String orderTitle;
    public String type;
    public String amount;
    public String currency;
    public String status;
    public String date;
    public String provider;
}
