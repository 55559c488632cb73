/*
 * Holds one registration's id, training id, state and registered user.
 */
package com.galvatro.model;

public class Registrations {
    public int id;
    public int trainingId;
    public String state;
    public User registerUser;
}
