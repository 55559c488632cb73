/*
 * Holds the onboarding step, the user, a completion flag and a JWT token string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingInitialData implements Serializable {
    public int step;
    public User user;
    public boolean onBoardingCompleted;
    public String jwtToken;
}
