/*
 * Fills a card's tag view and sends taps on links in it through a URL risk check before opening
 * them. setCardTags joins the tag names, hides the view when there are none, and installs a link
 * listener. The listener passes each tapped link to a check on the shared WebRiskMiddleware, whose
 * callback opens the link only when it is allowed.
 */
package com.galvatro.util;

import android.content.Context;
import android.view.View;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Tags;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.view.ReadMoreTextView;

import timber.log.Timber;

public class CommonUIUtil {

    /**
     * Does nothing at all, not even hiding the view, when context is null. Tag names are joined
     * with ", ", so tags A, B and C give "A, B, C".
     */
    public static void setCardTags(final Context context, ReadMoreTextView cardTags, Card card, int cardId) {
        if (context != null) {
            if (card != null && card.tags != null && card.tags.size() > 0) {
                cardTags.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                int index = -1;
                for (Tags tag : card.tags) {
                    index++;
                    builder.append(tag.name);

                    if (card.tags.indexOf(tag) != card.tags.size() - 1) {
                        builder.append(",").append(" ");
                    }
                }
                // A failure while setting the text or the listener is only logged, and the view
                // stays visible.
                try {
                    cardTags.setText(builder.toString());
                    cardTags.setOnLinkClickListener(link -> checkAndOpenLink(context, cardId, link));
                } catch (Exception ex) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Exception caught in setCardTags :" + ex.getMessage());
                }
            } else {
                cardTags.setVisibility(View.GONE);
            }
        }
    }

    /**
     * stopCheck runs on the shared instance before the new checkUrl call. The verdict arrives
     * later through the callback, not as a return value.
     */
    private static void checkAndOpenLink(Context context, int cardId, String link) {
        WebRiskMiddleware webRiskMiddleware = WebRiskMiddleware.getInstance();
        webRiskMiddleware.stopCheck();
        webRiskMiddleware.checkUrl(context, cardId, link,
                isChecked -> CommonUIUtil.openLinkAfterCheck(context, link, cardId, isChecked));
    }

    private static void openLinkAfterCheck(Context context, String path, int cardId, boolean isAllowed) {
        if (isAllowed) PresentationUtility.openLink(context, path, null, cardId);
    }
}
