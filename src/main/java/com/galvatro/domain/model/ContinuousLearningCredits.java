/*
 * Serializable credit target record: a score against targetScore over a date range kept as
 * Strings, plus a list of target steps.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ContinuousLearningCredits implements Serializable {

    public int id;
    public int targetScore;
    public String fromDate;
    public String toDate;
    public int score;
    public List<String> targetSteps;

}
