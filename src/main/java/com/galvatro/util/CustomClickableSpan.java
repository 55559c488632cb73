/*
 * Wraps another clickable span so that a tap on its text is checked for URL risk before that text
 * is opened as a link. On click it reads the characters the wrapped span covers in the tapped
 * view. It passes them, with the card id, to the shared WebRiskMiddleware. The callback opens the
 * link only when the check allows it and the activity is still not finishing. The context is held
 * weakly, so the span does not keep its screen alive.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class CustomClickableSpan extends ClickableSpan {
    private ClickableSpan span;
    /**
     * Must refer to an Activity, because the result handler casts it to call isFinishing.
     */
    private WeakReference<Context> contextRef;
    private int cardId = 0;

    public CustomClickableSpan(Context context, int cardId, ClickableSpan span) {
        this.contextRef = new WeakReference<>(context);
        this.span = span;
        this.cardId = cardId;
    }

    @Override
    public void onClick(View view) {
        try {
            // The view must be a TextView and the wrapped span must be on its text; otherwise the
            // cast or subSequence throws, and the error is only logged.
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if (text instanceof Spannable) {
                Spannable sp = (Spannable) text;
                final CharSequence subSpan = text.subSequence(sp.getSpanStart(span), sp.getSpanEnd(span));
                WebRiskMiddleware webRiskMiddleware = WebRiskMiddleware.getInstance();
                webRiskMiddleware.stopCheck();
                webRiskMiddleware.checkUrl(this.contextRef.get(), cardId, subSpan.toString(),
                        isUrlAllowed -> handleRiskCheckResult(subSpan, isUrlAllowed));
            }

        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in CustomClickableSpan onClick ==>> " + ex.getMessage());
        }
    }

    private void handleRiskCheckResult(CharSequence subSpan, boolean isAllowed) {
        if (isAllowed) {
            // Checks again after the asynchronous verdict, because the activity may have been
            // collected or may be finishing by then.
            if (this.contextRef != null && this.contextRef.get() != null && !((Activity) this.contextRef.get()).isFinishing()) {
                PresentationUtility.openLink(this.contextRef.get(), subSpan.toString(), null, cardId);
            }
        }
    }
}
