/*
 * One onboarding interest choice, made up of an id and a title.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingInterest implements Serializable {
    public int id;
    public String title;
}
