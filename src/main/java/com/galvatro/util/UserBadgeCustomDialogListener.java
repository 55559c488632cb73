/*
 * Callback contract that hands its implementer either a selected text string or a selected Card.
 */
package com.galvatro.util;

import com.galvatro.domain.model.Card;

public interface UserBadgeCustomDialogListener
{
    void onTextSelected(String string);

    void onCardSelected(Card card);
}
