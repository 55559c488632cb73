/*
 * Holds the onboarding step, the user, a completion flag and a jwt_token string.
 */
package com.galvatro.model;

public class OnBoardingInitialData {
    public int step;
    public User user;
    public boolean onBoardingCompleted;
    public String jwt_token;
}
