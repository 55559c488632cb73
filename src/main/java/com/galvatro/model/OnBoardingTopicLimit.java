/*
 * Integer limits on onboarding interests and expertise, read from snake_case keys.
 */
package com.galvatro.model;

public class OnBoardingTopicLimit {
    public int interests_limit;
    public int expertise_limit;

}
