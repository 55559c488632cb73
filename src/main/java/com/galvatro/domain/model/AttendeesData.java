/*
 * Page of registrations with a total kept apart from list size.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class AttendeesData implements Serializable {
    public List<Registrations> registrations;
    public int total;
}
