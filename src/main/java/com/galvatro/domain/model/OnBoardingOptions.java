/*
 * Serializable set of three int onboarding settings for interests, expertise and profile setup.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingOptions implements Serializable {
    public int addInterests;
    public int addExpertise;
    public int profileSetup;
}
