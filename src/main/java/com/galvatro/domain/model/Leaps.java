/*
 * Wraps the InPathways entries that link cards to pathways.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Leaps implements Serializable {
    public List<InPathways> inPathways;
}
