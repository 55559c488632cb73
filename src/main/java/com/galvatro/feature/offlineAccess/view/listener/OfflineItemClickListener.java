/*
 * Callback contract through which offline list rows report card taps, delete and download
 * requests, and ask for the current user.
 */
package com.galvatro.feature.offlineAccess.view.listener;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;

public interface OfflineItemClickListener {

    void onCardClick(Card card);

    void onCardIdClick(String message);

    void onCardDeleteClick(Card offlineCard);

    User getCurrentUser();

    public void onCardDownloadClick(Card card);
}
