/*
 * Wraps one Registrations entry as its only field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RegistrationData implements Serializable {
    public Registrations registrations;
}
