/*
 * Plain record of an id, a name and an integer score; not Serializable.
 */
package com.galvatro.domain.model;

public class UserSBScore {
    public String id;
    public String name;
    public int score;
}
