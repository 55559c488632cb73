/*
 * The name and image of one instructor, listed by courses and by course metadata.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Instructor implements Serializable {
    public String name;
    public String image;
}
