/*
 * A keyword name with the roles it is linked to.
 */
package com.galvatro.model;

import java.util.List;

public class SearchKeyWord {

    public String name;
    public List<String> roles;
}
