/*
 * One quiz question with its options, a nullable passed result and a list of integer attempt
 * values.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class QuizQuestion implements Serializable {
    public int id;
    public String question;
    public List<QuizOption> questionOptions;
    public Boolean passed;
    public List<Integer> questionAttempts;
}
