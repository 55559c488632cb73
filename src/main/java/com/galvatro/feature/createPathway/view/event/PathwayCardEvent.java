/*
 * Carries the screen name and the chosen cards that the bookmark pathway fragment posts on the
 * event bus when a selection is done.
 */
package com.galvatro.feature.createPathway.view.event;

import com.galvatro.domain.model.Card;

import java.util.List;

public class PathwayCardEvent {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_DELETE = "delete";
    public String screenName;
    public List<Card> cards;
    public com.galvatro.domain.model.Card card;
}
