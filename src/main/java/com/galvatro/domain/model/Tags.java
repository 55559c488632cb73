/*
 * Serializable tag record made of a string id and a string name.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Tags implements Serializable {
    public String id;
    public String name;
}
