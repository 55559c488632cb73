/*
 * Holds one card's quiz and its questions; passingCriteria and passed are boxed, so each can be
 * null when no value is set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Quiz implements Serializable {
    public int id;
    public long cardId;
    public List<QuizQuestion> quizQuestions;
    public Integer passingCriteria;
    public boolean hasAttempted;
    public boolean reAnswerable;
    public boolean canBeEdited;
    public Boolean passed;

}
