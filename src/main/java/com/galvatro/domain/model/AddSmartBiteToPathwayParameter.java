/*
 * Serializable holder carrying a list of pathway id strings, which is null until set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddSmartBiteToPathwayParameter implements Serializable {
    public ArrayList<String> pathwayId;
}
