package com.galvatro.data.feature.onboarding.entity;

/**
 * One onboarding interest as the data layer holds it.
 */
public class OnBoardingEntity {
    public int id;
    public String title;
}
