/*
 * Holds a list of transaction summaries together with a transaction count.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class PaymentTransactionSummary {
    public ArrayList<PaymentTransactionSummaryDetails> transactions;
    public int transactionsCount;
}
