/*
 * A list of registrations together with an integer total.
 */
package com.galvatro.model;

import java.util.List;

public class AttendeesData {
    public List<Registrations> registrations;
    public int total;
}
