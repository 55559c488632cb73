/*
 * Wraps one Registrations object under the field registrations.
 */
package com.galvatro.model;

public class RegistrationData {
    public Registrations registrations;
}
