/*
 * Quiz state attached to a card: its questions, attempt flags and pass criteria.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Quiz {
    public int id;

    @SerializedName("reanswerable")
    public boolean reAnswerable;
    public boolean hasAttempted;
    /**
     * Boxed Boolean and Integer fields stay null when absent, whereas the primitive fields here
     * fall back to false or 0.
     */
    public Boolean passed;
    public Integer passingCriteria;
    public List<QuizQuestion> quizQuestions;
    public boolean canBeEdited;
    public long cardId;
}
