/*
 * Wraps a list of InPathways entries, each of which ties a card to several ids.
 */
package com.galvatro.model;

import java.util.List;

public class Leaps {
    public List<InPathways> inPathways;
}
