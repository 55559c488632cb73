package com.galvatro.feature.createInsight;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.service.SessionManagerService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What CreateSmartCardFragment asks of the activity that hosts it: pickers, permissions, the card
 * being edited, the post-to screen, caching the created card and closing.
 */
public interface CardCreationActivityCallback {
    void onOptionSelected(String option);

    void addCard(Card card);

    SessionManagerService getSessionManager();

    Card getCard();

    void openSelectionScreen(HashMap<String, ArrayList<Integer>> selectedIds,
                             HashMap<String, ArrayList<String>> selectedNames, String postTo);

    void onCloseRequested();

    void requestStoragePermission();
}
