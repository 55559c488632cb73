/*
 * Shows text that collapses to a trimmed prefix plus a clickable "read more" label and expands to
 * the full text plus a "read less" label. setText stores the text, optionally converted from
 * markdown, and resets lineEnd. In line mode a one-shot global-layout listener then measures where
 * the last allowed line ends and rebuilds the display. applyTrimMode picks the collapsed or
 * expanded form from the expanded flag, ReadMoreClickableSpan flips that flag on click, and
 * onTouchEvent routes taps on URL spans to a listener or PresentationUtility.openLink.
 */
package com.galvatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;

import timber.log.Timber;

public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_MODE_LINES = 0;
    private static final int TRIM_MODE_LENGTH = 1;
    private static final int DEFAULT_TRIM_LENGTH = 240;
    private static final int DEFAULT_TRIM_LINES = 2;
    /**
     * Stored in lineEnd when the text has fewer lines than trimLines; being negative it fails the
     * lineEnd > 0 test, so applyTrimMode returns the text untrimmed.
     */
    private static final int NO_LINE_END = -1;
    private static final boolean DEFAULT_ENABLED = true;
    private static final String ELLIPSIS = "... ";

    private CharSequence originalText;
    private BufferType bufferType;
    /**
     * True selects the trimmed form whenever trimming applies, and false selects the full text
     * with the trailing label; starting true means new text first appears trimmed.
     */
    public boolean expanded = true;
    private int trimLength;

    private CharSequence trimCollapsedText;
    private CharSequence trimExpandedText;
    private int trimLines;
    /**
     * Character offset where line trimLines ends in the current layout; 0 until the layout
     * listener has measured the current text.
     */
    private int lineEnd;
    private int colorClickableText;
    private int trimMode;
    private boolean showTrimExpandedText;
    private boolean markdownEnabled;
    private OnLinkClickListener onLinkClickListener;
    private ReadMoreClickableSpan clickableSpan;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        trimLength = a.getInt(R.styleable.ReadMoreTextView_trimLength, DEFAULT_TRIM_LENGTH);

        int textResId = a.getResourceId(R.styleable.ReadMoreTextView_trimCollapsedText, R.string.read_more);
        int textResId2 = a.getResourceId(R.styleable.ReadMoreTextView_trimExpandedText, R.string.read_less);
        trimCollapsedText = getResources().getString(textResId);
        trimExpandedText = getResources().getString(textResId2);
        // The leading space separates the label from the full text; the collapsed label is
        // separated by ELLIPSIS instead.
        trimExpandedText = " " + trimExpandedText;

        trimLines = a.getInt(R.styleable.ReadMoreTextView_trimLines, DEFAULT_TRIM_LINES);
        colorClickableText = a.getColor(
                R.styleable.ReadMoreTextView_colorClickableText, ContextCompat.getColor(
                        context, R.color.card_message_link_color));
        showTrimExpandedText = a.getBoolean(R.styleable.ReadMoreTextView_showTrimExpandedText, DEFAULT_ENABLED);
        markdownEnabled = a.getBoolean(R.styleable.ReadMoreTextView_markdownEnabled, DEFAULT_ENABLED);
        trimMode = a.getInt(R.styleable.ReadMoreTextView_trimMode, TRIM_MODE_LINES);
        a.recycle();

        // default trim expanded text with clickable span
        clickableSpan = new ReadMoreClickableSpan();
        addLayoutListener();
        updateDisplayedText();
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    private void updateDisplayedText() {
        // The superclass setText is called so the built text does not go back through the
        // override, which would replace originalText and reset lineEnd.
        super.setText(getDisplayableText(), bufferType);
        // LinkMovementMethod is what delivers clicks to the read-more span and to URL spans.
        this.setMovementMethod(LinkMovementMethod.getInstance());

        // With markdown off, web URLs in the plain text become URLSpans here so onTouchEvent can
        // open them, and the tap highlight is made transparent.
        if (!markdownEnabled) {
            this.setHighlightColor(Color.TRANSPARENT);
            Linkify.addLinks(this, Linkify.WEB_URLS);
        }
    }

    private CharSequence getDisplayableText() {
        return applyTrimMode(originalText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Markdown is converted once, here, and the trim builders cut the converted text, so trim
        // lengths count displayed characters rather than markdown source.
        if (markdownEnabled && text != null) {
            originalText = MarkDownToHtmlUtil.parseMarkdown(getContext(), text.toString());
        } else {
            originalText = text;
        }
        bufferType = type;
        // Zero blocks line-mode trimming until the listener registered next has measured the new
        // text.
        lineEnd = 0;
        addLayoutListener();
        updateDisplayedText();
    }

    private CharSequence applyTrimMode(CharSequence text) {
        // Example with the default trimLength of 240: a 300-character text keeps its first 241
        // characters plus ELLIPSIS and the label, while text of 240 or fewer characters is shown
        // unchanged.
        if (trimMode == TRIM_MODE_LENGTH) {
            if (text != null && text.length() > trimLength) {
                return expanded ? buildCollapsedText() : buildExpandedText();
            }
        } else if (trimMode == TRIM_MODE_LINES) {
            // Line mode needs a measured lineEnd. The full form is shown whenever expanded is
            // false; the trimmed form is built only if the current layout has more than trimLines
            // lines.
            if (text != null && lineEnd > 0) {
                if (!expanded) {
                    return buildExpandedText();
                } else if (getLayout() != null && getLayout().getLineCount() > trimLines) {
                    return buildCollapsedText();
                }
            }
        }
        return text;
    }

    private CharSequence buildCollapsedText() {
        int end = originalText.length();
        switch (trimMode) {
            case TRIM_MODE_LENGTH:
                end = trimLength + 1;
                break;
            case TRIM_MODE_LINES:
                // Backs off from the end of the last allowed line to leave room for ELLIPSIS, the
                // label and one more character on that line. Example: lineEnd 120 and a
                // 9-character label give 120 - (4 + 9 + 1) = 106 characters kept. A negative
                // result falls back to the length-mode cut.
                end = lineEnd - (ELLIPSIS.length() + trimCollapsedText.length() + 1);
                if (end < 0)
                    end = trimLength + 1;
                break;
        }
        // An end beyond the text length makes this constructor throw, and the catch then shows the
        // untrimmed text.
        try {
            SpannableStringBuilder buffer = new SpannableStringBuilder(originalText, 0, end)
                    .append(ELLIPSIS)
                    .append(trimCollapsedText);
            return addClickableSpan(buffer, trimCollapsedText);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception updateCollapsedText :" + e.getMessage());
            }
            return originalText;
        }
    }

    private CharSequence buildExpandedText() {
        // With the label off, the full text has no span, so it cannot be collapsed again by
        // tapping.
        if (showTrimExpandedText) {
            try {
                SpannableStringBuilder buffer = new SpannableStringBuilder(originalText, 0, originalText.length())
                        .append(trimExpandedText);
                return addClickableSpan(buffer, trimExpandedText);
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in updateExpandedText :" + e.getMessage());
                }
            }
        }
        return originalText;
    }

    private CharSequence addClickableSpan(SpannableStringBuilder buffer, CharSequence trimText) {
        try {
            // The span covers exactly the appended label at the end of the buffer; for example, a
            // 120-character buffer with a 9-character label gets the range 111 to 120. The one
            // clickableSpan instance is attached to each newly built buffer.
            buffer.setSpan(clickableSpan, buffer.length() - trimText.length(), buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            buffer.removeSpan(buffer);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in addClickableSpan :" + e.getMessage());
            }
        }
        return buffer;
    }

    /**
     * Only this setter redraws at once; the other setters take effect on the next setText or
     * toggle.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        updateDisplayedText();
    }

    public void setColorClickableText(int colorClickableText) {
        this.colorClickableText = colorClickableText;
    }

    public void setTrimCollapsedText(CharSequence trimOnCollapsedText) {
        this.trimCollapsedText = trimOnCollapsedText;
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }

    /**
     * Registered only in line mode, because only that mode needs lineEnd, and line ends can only
     * be read from getLayout() after layout has run.
     */
    private void addLayoutListener() {
        if (trimMode == TRIM_MODE_LINES) {
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = getViewTreeObserver();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself; setText registers it again, so lineEnd is
                        // computed on the first layout of each new text.
                        obs.removeOnGlobalLayoutListener(this);
                    } else {
                        obs.removeGlobalOnLayoutListener(this);
                    }

                    // Measure first and then rebuild, so applyTrimMode sees the new lineEnd; the
                    // rebuild causes another layout, but this listener has already removed itself.
                    updateLineEnd();
                    updateDisplayedText();
                }
            });
        }
    }

    private void updateLineEnd() {
        try {
            // trimLines 0 takes the end of the first line; otherwise the end of line trimLines, so
            // trimLines 2 reads getLineEnd(1). A null layout throws, the exception is caught, and
            // lineEnd keeps its previous value.
            if (trimLines == 0) {
                lineEnd = getLayout().getLineEnd(0);
            } else if (trimLines > 0 && getLineCount() >= trimLines) {
                lineEnd = getLayout().getLineEnd(trimLines - 1);
            } else {
                lineEnd = NO_LINE_END;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        Layout layout = getLayout();
        if (layout != null) {
            // Converts the touch point into layout coordinates by removing total padding and
            // adding scroll, then finds the line and the character offset under the finger.
            float x = event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            if (getText() != null && getText() instanceof Spanned) {
                Spanned spanned = (Spanned) getText();
                // Only URLSpans are handled here; taps on the read-more span fall through to
                // super, where LinkMovementMethod dispatches them.
                URLSpan[] url = spanned.getSpans(off, off, URLSpan.class);
                if (url != null && url.length > 0) {
                    // DOWN is consumed so that the matching UP reaches this view. UP is handled
                    // without calling super, so LinkMovementMethod does not also run the URLSpan's
                    // own click. Other actions over a link go to the superclass.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (PresentationUtility.hasText(url[0].getURL())) {
                            String link = url[0].getURL();
                            if (onLinkClickListener != null) {
                                onLinkClickListener.onLinkClick(link);
                            } else {
                                PresentationUtility.openLink(getContext(), link, null, 0);
                            }
                        }
                        return true;
                    }
                    return super.onTouchEvent(event);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Click handler for the trailing label: it toggles the outer view's expanded flag and
     * rebuilds, switching between the trimmed and full forms.
     */
    class ReadMoreClickableSpan extends ClickableSpan {
        private ReadMoreClickableSpan() {}

        @Override
        public void onClick(View widget) {
            expanded = !expanded;
            updateDisplayedText();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base updateDrawState is not called, so the label takes colorClickableText
            // without the base class's underline.
            ds.setColor(colorClickableText);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }
}
