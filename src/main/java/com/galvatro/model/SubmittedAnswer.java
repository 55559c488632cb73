/*
 * Maps each integer key to a list of submitted integer answers.
 */
package com.galvatro.model;

import java.util.List;
import java.util.Map;

public class SubmittedAnswer {
    public Map<Integer, List<Integer>> submittedAnswers;
}
