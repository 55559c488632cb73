/*
 * Holds one quiz option's id, option text and correct flag.
 */
package com.galvatro.model;

public class QuizOption {
    public int id;
    public String option;
    public boolean isCorrect;
}
