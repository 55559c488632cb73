/*
 * Learning-credit record: date range, current score, target score and target steps as strings.
 */
package com.galvatro.model;

import java.util.List;

public class ContinuousLearningCredits {
    public int clcId;
    public String toDate;
    public String fromDate;
    public int score;
    public List<String> targetSteps;
    public int targetScore;
}
