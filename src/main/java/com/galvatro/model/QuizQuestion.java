/*
 * A quiz question with its options, its attempts as integers, and a nullable passed flag.
 */
package com.galvatro.model;

import java.util.List;

public class QuizQuestion {
    public int id;
    public String question;
    public Boolean passed;
    public List<QuizOption> questionOptions;
    public List<Integer> questionAttempts;
}
