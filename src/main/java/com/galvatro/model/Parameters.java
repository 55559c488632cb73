/*
 * Bundles a step number and an id together with a UserInfo.
 */
package com.galvatro.model;

public class Parameters {
    public int step;
    public int id;
    public UserInfo user;
}
