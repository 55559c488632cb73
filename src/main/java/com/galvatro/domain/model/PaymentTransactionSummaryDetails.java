package com.galvatro.domain.model;

import java.io.Serializable;

public class PaymentTransactionSummaryDetails implements Serializable {
    public int id;
    public String orderableType;
    public String orderTitle;
    public String type;
    public String amount;
    public String currency;
    public String status;
    public String date;
    public String provider;
    /**
     * Set only on list rows built locally, e.g. "progress" for the loading row.
     */
    public String viewType;
}
