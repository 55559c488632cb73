/*
 * Wraps a list of PwcRecords entries.
 */
package com.galvatro.model;

import java.util.List;

public class PwcRecordsData {
    public List<PwcRecords> pwcRecords;
}
