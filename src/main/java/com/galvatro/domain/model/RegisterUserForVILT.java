/*
 * Wraps the TrainingDetails used to register a user.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RegisterUserForVILT implements Serializable {
    public TrainingDetails trainingDetails;
}
