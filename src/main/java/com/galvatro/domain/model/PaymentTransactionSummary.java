/*
 * A list of transaction rows with a separate count; the count is not computed from the list.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentTransactionSummary implements Serializable {
    public ArrayList<PaymentTransactionSummaryDetails> transactions;
    public int transactionsCount;
}
