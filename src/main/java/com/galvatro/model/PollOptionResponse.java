/*
 * Holds the selected option ids as a list of integers.
 */
package com.galvatro.model;

import java.util.List;

public class PollOptionResponse {
    public List<Integer> selections;
}
