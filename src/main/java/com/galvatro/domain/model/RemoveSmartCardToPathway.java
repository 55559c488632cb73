/*
 * Wraps a list of card ids, held as strings, in one object.
 */
package com.galvatro.domain.model;

import java.util.List;

public class RemoveSmartCardToPathway {
    public List<String> cardIds;

}
