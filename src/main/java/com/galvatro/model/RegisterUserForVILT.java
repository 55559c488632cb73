/*
 * Wraps one TrainingDetails under the field trainingDetails.
 */
package com.galvatro.model;

public class RegisterUserForVILT {
    public TrainingDetails trainingDetails;
}
