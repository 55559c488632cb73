/*
 * Static helpers bind card data onto big and mini card views: title, description, author line,
 * price, duration, rating, skill level, registration status and widths. Price views are gated by
 * the mobileShowPriceOnCard flag read through LaunchDarklyManager together with the organization's
 * enableSmartCardPriceField setting, while duration needs a positive calculated duration and a
 * duration string. configureBigCard runs a full bind by calling ConfigureHeaderLayout,
 * setCardTitleAndDescription and ConfigureFooterLayout in turn. Two asynchronous flows change the
 * shared Card object and announce the change on the default EventBus. One is the skill coin
 * purchase, which reads the balance, creates a transaction and then confirms or cancels it. The
 * other is mark as complete or incomplete, which also refreshes the adapter and the listener.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCompletedCardCarousel;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.JourneySection;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentNewTransactionDetails;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureFooterLayout;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureHeaderLayout;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardCommonViewHolder;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow;
import com.galvatro.feature.payment.misc.PaymentOrderType;
import com.galvatro.feature.payment.misc.PaymentUtility;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Holds only static methods and one constant, so there is no instance state; each call works only
 * on the views, card, user and listeners passed to it.
 */
public class CommonAdapterMethods {

    /**
     * Writes the author line into authorSubTitleTV and, when the card's link has a site name,
     * appends the holder's "from" label and that site name. Nothing happens when the holder is
     * null.
     */
    public static void setAuthorSubTitle(Card card, String authorSubTitle, BigCardCommonViewHolder viewHolder, int color) {

        if (null != viewHolder) {

            try {
                // Trace with author text "A", label "L" and site "s": the builder becomes "A" + "
                // L" + " " + "s". The size span covers " L" and the colour span covers "s".
                SpannableStringBuilder authorBuilder = new SpannableStringBuilder();
                authorBuilder.append(authorSubTitle);

                // Null when the card or its link is missing, so cards without a link show only the
                // author text.
                String host = card != null && card.link != null ? card.link.siteName : null;
                if (host != null && PresentationUtility.hasText(host)) {
                    String fromLabel = " " + viewHolder.mFromLabel;
                    authorBuilder.append(fromLabel);
                    // The span start is computed from the builder length after the append, so it
                    // covers exactly the label just added, including its leading space. mInteger40
                    // sets the absolute text size.
                    authorBuilder.setSpan(new AbsoluteSizeSpan(viewHolder.mInteger40), authorBuilder.length() - fromLabel.length(), authorBuilder.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    authorBuilder.append(" ");
                    authorBuilder.append(host);
                    // The colour span is computed the same way after appending the host, so only
                    // the site name takes the colour passed in; the separating space stays
                    // uncoloured.
                    authorBuilder.setSpan(new ForegroundColorSpan(color), authorBuilder.length() - host.length(), authorBuilder.length(), 0);
                }
                viewHolder.authorSubTitleTV.setText(authorBuilder, TextView.BufferType.SPANNABLE);
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getVideoCardTitle :" + ex.getMessage());
                }
            }
        }
    }

    /**
     * Binds the whole big card in three stages: the header through ConfigureHeaderLayout, the
     * title and description here, and the footer through ConfigureFooterLayout using the
     * organization's stored primary colour.
     */
    public static void configureBigCard(Context context, BigCardAdapter bigCardAdapter, Card card, BigCardCommonViewHolder viewHolder,
                         BigCardListener bigCardListener, User user, String screenName, int adapterPosition, Organization currentOrganization) {

        new ConfigureHeaderLayout(context, card, viewHolder, bigCardListener, screenName, currentOrganization).bindView();

        // A null organization is passed on as id 0, and the same fallback is used to look up the
        // stored primary colour below.
        setCardTitleAndDescription(card, viewHolder, bigCardListener, context, currentOrganization != null ? currentOrganization.id : 0);
        int orgId = currentOrganization != null ? currentOrganization.id : 0;
        String organizationColor = PresentationUtility.getStoredPrimaryColor(context, orgId);
        // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
        // parsed, and that would abort the footer bind.
        ConfigureFooterLayout configureFooterLayout = new ConfigureFooterLayout(context, bigCardAdapter, user, card, viewHolder, bigCardListener, screenName, adapterPosition,
                (Color.parseColor(organizationColor)));
        // Voters, like, comment and bookmark are each set up separately on the one
        // ConfigureFooterLayout instance, which carries the adapter position and the parsed
        // colour.
        configureFooterLayout.setupVoters();
        configureFooterLayout.setupLikeButton();
        configureFooterLayout.setupCommentButton();
        configureFooterLayout.setupBookmarkButton();
    }


    /**
     * Shows or hides the title and description from card text, wires each of them and the main
     * layout to open the card, and on 420 dpi screens enlarges the text. A null holder makes this
     * a no-op; a null card reaches card.cardType below.
     */
    public static void setCardTitleAndDescription(Card card, BigCardCommonViewHolder viewHolder, BigCardListener bigCardListener, Context context, int organizationId) {

        if (null != viewHolder) {
            String cardTitle = getCardTitle(card);
            if (PresentationUtility.hasText(cardTitle)) {
                viewHolder.cardTitle.setVisibility(View.VISIBLE);
                // Title text is rendered from markdown and truncated by MarkDownToHtmlUtil; when
                // the title is empty the view is set to GONE rather than left with stale text from
                // a recycled holder.
                MarkDownToHtmlUtil.setMarkdownTextTruncated(context, viewHolder.cardTitle, cardTitle);
                // The listener is checked for null when the click happens, not when it is bound,
                // so a null listener only makes the click do nothing.
                viewHolder.cardTitle.setOnClickListener(view -> {
                    if (null != bigCardListener) {
                        bigCardListener.onCardClicked(card);
                    }
                });
            } else {
                viewHolder.cardTitle.setVisibility(View.GONE);
            }

            String cardDescription = getCardDescription(card);
            if (PresentationUtility.hasText(cardDescription)) {
                viewHolder.cardDescription.setVisibility(View.VISIBLE);
                String fileUrl = ImageUtil.getCardImageUrl(card);
                // The description gets mMaxThreeLine lines when the card has an image URL and
                // mMaxSixLine lines otherwise, so text-only cards can show more text.
                viewHolder.cardDescription.setMaxLines(PresentationUtility.hasText(fileUrl) ? viewHolder.mMaxThreeLine : viewHolder.mMaxSixLine);
                viewHolder.cardDescription.setOnClickListener(view -> {
                    if (null != bigCardListener) {
                        bigCardListener.onCardClicked(card);
                    }
                });
                MarkDownToHtmlUtil.setMarkdownTextTruncated(context, viewHolder.cardDescription, cardDescription);
            } else {
                viewHolder.cardDescription.setVisibility(View.GONE);
            }

            // Journey and pack cards get a bold title; no branch here resets the typeface for
            // other card types.
            if ("journey".equalsIgnoreCase(card.cardType) || "pack".equalsIgnoreCase(card.cardType)) {
                viewHolder.cardTitle.setTypeface(Typeface.DEFAULT_BOLD);
            }

            //on click main cardview layout
            viewHolder.cardInfoMainLayout.setOnClickListener(view -> {
                if (null != bigCardListener) {
                    bigCardListener.onCardClicked(card);
                }
            });

            // Only an exact density of 420 dpi matches; other high densities keep the sizes from
            // the layout.
            if (context.getResources().getDisplayMetrics().densityDpi == 420) {
                viewHolder.cardTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                viewHolder.cardDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                int lineHeight = viewHolder.cardDescription.getPaint().getFontMetricsInt(null);
                int lineSpacingInPx = PresentationUtility.dpToPx(context, viewHolder.mInteger24);
                // setLineSpacing adds (mInteger24 dp in pixels minus the font's line height) to
                // each line, so each description line spans about mInteger24 dp. For example, 63
                // px minus a 47 px line height adds 16 px.
                viewHolder.cardDescription.setLineSpacing(lineSpacingInPx - lineHeight, 1);
            }
        }
    }

    /**
     * Sets separate price label and price text views, a duration view, and an optional container
     * around them. Nothing is changed when the card is null.
     */
    public static void setPriceLabelAndDuration(Context context, User user, Card card, AppCompatTextView cardPriceLabel, AppCompatTextView cardPrice, AppCompatTextView cardDuration,
                         ConstraintLayout priceDurationContainer, Organization myOrganization) {
        boolean visibility = LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileShowPriceOnCard");

        if (null != card) {
            // Duration shows only with metadata, a calculated duration above 0 and a non-null
            // string; a duration of 0 hides the view even when a string exists.
            if (null != card.eclDurationMetadata && card.eclDurationMetadata.calculatedDuration > 0 && card.eclDurationMetadata.calculatedDurationString != null) {
                cardDuration.setVisibility(View.VISIBLE);
                cardDuration.setText(card.eclDurationMetadata.calculatedDurationString);
            } else {
                cardDuration.setVisibility(View.GONE);
            }
            // Price needs the flag, a non-null organization with the smart price field enabled,
            // and both label and text; if any of these is missing, both views go GONE.
            if (visibility && null != myOrganization && myOrganization.enableSmartCardPriceField && null != card.priceMetaData && PresentationUtility.hasText(card.priceMetaData.priceLabel) && PresentationUtility.hasText
                    (card.priceMetaData.priceText)) {
                cardPriceLabel.setText(card.priceMetaData.priceLabel);
                cardPrice.setText(card.priceMetaData.priceText);
                cardPriceLabel.setVisibility(View.VISIBLE);
                cardPrice.setVisibility(View.VISIBLE);
            } else {
                cardPriceLabel.setVisibility(View.GONE);
                cardPrice.setVisibility(View.GONE);
            }

            if (priceDurationContainer != null) {
                // The container is hidden only when the card has no duration metadata and price is
                // not allowed. For example, metadata with a duration of 0 still keeps the
                // container visible, even though both children may be GONE.
                priceDurationContainer.setVisibility(card.eclDurationMetadata == null && (!visibility || null == myOrganization || !myOrganization
                        .enableSmartCardPriceField) ? View
                        .GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Single-view variant: the price view shows the label and text joined, and the duration view
     * shows the duration string. Either view may be null.
     */
    public static void setPriceAndDuration(Context context, User user, Card card, AppCompatTextView cardPrice, AppCompatTextView cardDuration, Organization myOrganization) {
        boolean visibility = LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileShowPriceOnCard");

        if (null != card) {
            // The price view shows whenever the flag and the organization setting allow it, even
            // without price metadata; in that case its text is cleared.
            if (cardPrice != null && visibility && null != myOrganization && myOrganization.enableSmartCardPriceField) {
                cardPrice.setVisibility(View.VISIBLE);
                if (null != card.priceMetaData && PresentationUtility.hasText(card.priceMetaData.priceLabel) && PresentationUtility.hasText(card.priceMetaData.priceText)) {
                    cardPrice.setText(card.priceMetaData.priceLabel + card.priceMetaData.priceText);
                } else {
                    cardPrice.setText("");
                }

                // Outline clipping exists only from API 21, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cardPrice.setClipToOutline(true);
                }

            } else if (cardPrice != null) {
                cardPrice.setVisibility(View.GONE);
            }

            // The same duration rule as setPriceLabelAndDuration, with a null check on the view.
            if (cardDuration != null && card.eclDurationMetadata != null && card.eclDurationMetadata.calculatedDuration > 0 && card.eclDurationMetadata.calculatedDurationString !=
                    null) {
                cardDuration.setVisibility(View.VISIBLE);
                cardDuration.setText(card.eclDurationMetadata.calculatedDurationString);
            } else if (cardDuration != null) {
                cardDuration.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Never returns null: a null card or a title without text gives "".
     */
    @NonNull
    public static String getCardTitle(Card card) {
        if (card == null) {
            return "";
        }
        return (PresentationUtility.hasText(card.title)) ? card.title : "";
    }

    /**
     * Picks description or message for the body text, and avoids repeating the title.
     */
    @NonNull
    public static String getCardDescription(Card card) {
        if (card == null) {
            return "";
        }
        // Message is used when the description has no text and the message is either empty or
        // differs from the title. For example, an empty description, title "Intro" and message
        // "Welcome" give "Welcome"; if the message were "Intro", the description is returned
        // instead.
        return (!PresentationUtility.hasText(card.description) && (!PresentationUtility.hasText(card.message) || !card.message.equalsIgnoreCase(getCardTitle(card)))) ? card.message : card.description;
    }

    /**
     * Binds the mini card title as truncated markdown and makes it open the card. A null card
     * leaves the view untouched.
     */
    public static void setMiniCardTitle(Context context, Card card, AppCompatTextView cardTitle, MiniCardListener miniCardListener, int adapterPosition) {
        if (null == card) {
            return;
        }

        // Falls back to the message when the title has no text, with no check that the message
        // itself has text.
        String cardTitleString = PresentationUtility.hasText(card.title) ? card.title : card.message;

        cardTitle.setOnClickListener(v -> {
            if (null != miniCardListener) {
                miniCardListener.onCardClicked(card);
            }
        });
        MarkDownToHtmlUtil.setMarkdownTextTruncated(context, cardTitle, cardTitleString);
    }

    /**
     * Sizes the view to 65% of the default display width with wrapped height, replacing its layout
     * params with LinearLayout ones. A null context or WindowManager leaves the view as it is.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setCardWidth(View imageLayout, Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                int availableWidth = getCardWidth(windowManager);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(availableWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Same 65% width, plus a 5 dp start margin for the first item and a 5 dp end margin for the
     * last, so a carousel gets outer padding only at its ends. A one-item list gets both margins.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setCardWidthWithMargins(View imageLayout, Context context, boolean isFirstElement, boolean isLastElement) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            int availableWidth = getCardWidth(windowManager);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(availableWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isFirstElement) {
                params.setMarginStart(PresentationUtility.dpToPx(context, 5));
            }
            if (isLastElement) {
                params.setMarginEnd(PresentationUtility.dpToPx(context, 5));
            }
            imageLayout.setLayoutParams(params);
        }
    }

    /**
     * Uses Display.getSize, so the width is in pixels of the usable display. For example, 1080 px
     * gives (int)(1080 * 65 / 100) = 702.
     */
    private static int getCardWidth(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        double PERCENT_WIDTH = 65;
        return (int) ((size.x * PERCENT_WIDTH) / 100);
    }

    /**
     * Tints the radio button per checked state through CompoundButtonCompat, so it works on
     * pre-Lollipop devices too.
     */
    public static void setRadioButtonColor(RadioButton radioButton, Context context, int organizationColor) {
        //radio button color change
        int[][] states = {{-android.R.attr.state_checked}, // unchecked
                {android.R.attr.state_checked}  // checked
        };

        // Colours are matched to the states array by index: unchecked uses default_light_black and
        // checked uses the organization colour.
        CompoundButtonCompat.setButtonTintList(radioButton, new ColorStateList(states, new int[]{ContextCompat.getColor(context, R.color.default_light_black),
                organizationColor}));
    }

    /**
     * A null view is ignored; otherwise the cover image is scaled to fill and cropped.
     */
    public static void setCenterCrop(AppCompatImageView coverImageView) {
        if (null != coverImageView) {
            coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }


    /**
     * Overrides title and description sizes only on small, dense screens. The context must be an
     * Activity, because it is cast to one to reach its WindowManager.
     */
    public static void adjustTextSizeForScreen(Context context, AppCompatTextView cardTitle, AppCompatTextView cardDescription, float titleTextSize, float descriptionTextSize) {
        if (context != null) {
            // Converts the density scale to dpi; for example, a density of 2.625 gives (int)(2.625
            // * 160) = 420.
            int deviceScreenDensity = (int) (context.getResources().getDisplayMetrics().density * 160f);
            double diagonalInches = PresentationUtility.computeScreenDiagonal(((Activity) context).getWindowManager());
            // Both range bounds are exclusive, so the diagonal must be strictly between 4.5 and 5
            // inches and the density above 400 dpi.
            if (diagonalInches < 5 && diagonalInches > 4.5 && deviceScreenDensity > 400) {
                if (cardTitle != null) {
                    cardTitle.setTextSize(titleTextSize);
                }
                if (cardDescription != null) {
                    cardDescription.setTextSize(descriptionTextSize);
                    int lineHeight = cardDescription.getPaint().getFontMetricsInt(null);
                    int lineSpacingInPx = PresentationUtility.dpToPx(context, 30);
                    // Pads each description line to about 30 dp, computed the same way as in
                    // setCardTitleAndDescription. setTextSize(float) takes scaled pixels.
                    cardDescription.setLineSpacing(lineSpacingInPx - lineHeight, 1);
                }
            }
        }
    }

    /**
     * Stroke width passed to the rating bar's star border.
     */
    private static final float starBorderWidth = 0.5f;

    /**
     * Holder-based variant that fills separate price label and price views, the duration view, a
     * vertical separator and the container. The holder must not be null when the card is non-null.
     */
    public static void setHolderPriceAndDuration(Context context, User user, BigCardCommonViewHolder viewHolder, Card card, Organization currentOrganization) {
        boolean visibility = LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileShowPriceOnCard");

        if (null != card) {
            // Starts true and is cleared whenever a branch hides the price pair or the duration,
            // so the separator stays visible only if nothing was hidden.
            boolean areBothGone = true;
            // The price views show when the flag and the organization setting allow it; their text
            // is cleared unless both label and text are present.
            if (null != viewHolder.mTvCardPrice && visibility && null != currentOrganization && currentOrganization.enableSmartCardPriceField) {
                viewHolder.mTvCardPrice.setVisibility(View.VISIBLE);
                viewHolder.mTvCardPriceLabel.setVisibility(View.VISIBLE);
                // Inside the allowed branch, both views stay visible even without price data; they
                // then show empty text and do not count as hidden for the separator.
                if (null != viewHolder.mTvCardPrice && null != viewHolder.mTvCardPriceLabel && null != card.priceMetaData && PresentationUtility.hasText(card.priceMetaData.priceLabel) && PresentationUtility.hasText
                        (card.priceMetaData.priceText)) {
                    viewHolder.mTvCardPriceLabel.setText(card.priceMetaData.priceLabel);
                    viewHolder.mTvCardPrice.setText(card.priceMetaData.priceText);
                    viewHolder.mTvCardPrice.setVisibility(View.VISIBLE);
                    viewHolder.mTvCardPriceLabel.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mTvCardPriceLabel.setText("");
                    viewHolder.mTvCardPrice.setText("");
                }
            } else if (null != viewHolder.mTvCardPrice && null != viewHolder.mTvCardPriceLabel) {
                viewHolder.mTvCardPrice.setVisibility(View.GONE);
                viewHolder.mTvCardPriceLabel.setVisibility(View.GONE);
                // Reached only when both price views exist; if either is null, nothing is hidden
                // and areBothGone is not cleared.
                areBothGone = false;
            }

            if (null != viewHolder.mTvCardDuration && null != card.eclDurationMetadata && card.eclDurationMetadata.calculatedDuration > 0 && PresentationUtility.hasText(card
                    .eclDurationMetadata.calculatedDurationString)) {
                viewHolder.mTvCardDuration.setVisibility(View.VISIBLE);
                viewHolder.mTvCardDuration.setText(card.eclDurationMetadata.calculatedDurationString);
            } else if (null != viewHolder.mTvCardDuration) {
                viewHolder.mTvCardDuration.setVisibility(View.GONE);
                areBothGone = false;
            }

            // Even with price allowed but empty text, the separator shows, because the empty price
            // views are still visible.
            viewHolder.mViewVerticalSeparator.setVisibility(areBothGone ? View.VISIBLE : View.GONE);

            //auto hide price info
            if (viewHolder.mClPriceDurationContainer != null) {
                // This depends on whether the duration view exists, not on duration data. A holder
                // with a duration view keeps the container visible even when both price and
                // duration are GONE.
                viewHolder.mClPriceDurationContainer.setVisibility(viewHolder.mTvCardDuration != null || (visibility && null != currentOrganization &&
                        currentOrganization.enableSmartCardPriceField) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Combines duration and price into one text view with a duration icon. The view must be
     * non-null when the card is non-null.
     */
    public static void setDurationWithPrice(Context context, User user, AppCompatTextView cardDurationOnly, Card card, Organization myOrganization) {
        boolean visibility = LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileShowPriceOnCard");

        if (null != card) {
            String cardDuration = null;
            if (null != card.eclDurationMetadata && card.eclDurationMetadata.calculatedDuration > 0 && PresentationUtility.hasText(card.eclDurationMetadata.calculatedDurationString)) {
                cardDuration = card.eclDurationMetadata.calculatedDurationString;
            }

            String cardPriceWithLabel = null;
            if (visibility && null != myOrganization && myOrganization.enableSmartCardPriceField && null != card.priceMetaData && PresentationUtility.hasText(card.priceMetaData.priceLabel) && PresentationUtility.hasText
                    (card.priceMetaData.priceText)) {
                cardPriceWithLabel = card.priceMetaData.priceLabel + card.priceMetaData.priceText;
            }

            if (PresentationUtility.hasText(cardDuration)) {
                // For example, duration "5 min" with price "$" + "10" gives "5 min | $10";
                // duration alone gives "5 min " with a trailing space; price alone gives "$10"
                // with no icon.
                cardPriceWithLabel = cardDuration + (PresentationUtility.hasText(cardPriceWithLabel) ? " | " + cardPriceWithLabel : " ");
                cardDurationOnly.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card_duration_white, 0, 0, 0);
            } else {
                cardDurationOnly.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // When neither value exists, the old text is left in place, and the visibility line
            // below hides the view.
            if (PresentationUtility.hasText(cardPriceWithLabel)) {
                cardDurationOnly.setText(cardPriceWithLabel);
            }

            // cardPriceWithLabel already includes the duration when one exists, so the view shows
            // whenever either value has text.
            cardDurationOnly.setVisibility(PresentationUtility.hasText(cardDuration) || PresentationUtility.hasText(cardPriceWithLabel) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null-tolerant visibility setter; any exception from setVisibility is swallowed and logged
     * only when logging is on.
     */
    public static void setViewVisibility(View view, int visibility) {
        if (null != view) {
            try {
                view.setVisibility(visibility);
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in handleViewVisibility ==>> " + ex.getMessage());
                }
            }
        }
    }


    /**
     * Returns the first Price whose currency string is contained in coinCurrency, scanning in list
     * order, or null for a null or empty list or no match.
     */
    public static Price getPriceForCurrency(List<Price> prices, String coinCurrency) {
        if (null != prices && prices.size() > 0) {
            for (Price priceObj : prices) {
                // The test is substring containment, not equality. For example, currency "COIN"
                // would also match "SKILLCOIN", and a null currency would throw.
                if (coinCurrency.contains(priceObj.currency)) {
                    return priceObj;
                }
            }
        }
        return null;
    }

    /**
     * Posts an UpdateCardEvent with the card and no state set, unlike postCardCompleteEvent, which
     * tags the event as a completion.
     */
    private static void postCardUpdateEvent(Card card) {
        EventBus eventBus = EventBus.getDefault();
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        eventBus.post(updateCardEvent);
    }

    /**
     * Shows the payment layout only when the card has a SKILLCOIN price. A tap on the layout
     * explains that payment is needed, and the buy button runs balance check, create, then confirm
     * or cancel. card.priceMetaData must be non-null.
     */
    public static void setupSkillCoinPayment(Context context, User user, AppCompatTextView titleTV, AppCompatTextView cardPriceView, AppCompatButton skillCoinBuyButton,
                         ProgressBar progressBar, ConstraintLayout paymentLayout, Card card, MiniCardListener miniCardListener, BigCardListener bigCardListener,
                         Organization myOrganization) {
        if (null != card) {
            // The purchase flow is wired only when a matching price exists; otherwise the payment
            // layout and buttons keep their previous state.
            final Price priceObj = getPriceForCurrency(card.priceMetaData.prices, "SKILLCOIN");
            if (null != priceObj) {
                setViewVisibility(paymentLayout, View.VISIBLE);

                // The amount, currency and price id are copied into finals so the nested callbacks
                // use the values of this bind.
                final String skillCoinLabel = Card.STRING_SKILLCOIN;
                final String amount = priceObj.amount;
                final String currency = priceObj.currency;
                final int priceId = priceObj.id;

                boolean visibility = LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileShowPriceOnCard");
                // The user's organization id is passed to the dialogs and progress helpers, and 0
                // is used when the user is null.
                final int organizationId = user != null ? user.organizationId : 0;
                if (null != cardPriceView && visibility && null != myOrganization && myOrganization.enableSmartCardPriceField) {
                    // If the label or amount is missing, the price view keeps whatever visibility
                    // and text it had before.
                    if (PresentationUtility.hasText(skillCoinLabel) && PresentationUtility.hasText(amount)) {
                        cardPriceView.setVisibility(View.VISIBLE);
                        cardPriceView.setText(skillCoinLabel + amount);
                    }
                } else if (null != cardPriceView) {
                    cardPriceView.setVisibility(View.GONE);
                }

                if (null != titleTV) {
                    titleTV.setText(MarkDownToHtmlUtil.fromMarkdown(PresentationUtility.hasText(card.title) ? card.title : card.message));
                }

                // Tapping the locked layout only shows an informational dialog whose single button
                // dismisses it.
                paymentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title = context.getString(R.string.card_payment_dialog_title);
                        String message = context.getString(R.string.please_make_payment_to_access_the_content_label);
                        String positiveBtnLabel = context.getString(R.string.ok);
                        DialogBuilderUtil.createAlertDialog(context, title, message, positiveBtnLabel, null, (dialog, which) -> dismissDialog(dialog, which),
                                null, true, organizationId);
                    }

                    private void dismissDialog(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Each tap builds a new PaymentCommonWorkFlow, so one tap's calls share that
                // instance but separate taps do not.
                skillCoinBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            final PaymentCommonWorkFlow paymentCommonWorkFlow = new PaymentCommonWorkFlow();
                            // Progress is shown before each network call and hidden first thing in
                            // each success and error callback.
                            PaymentUtility.showProgress(context, progressBar, organizationId);
                            paymentCommonWorkFlow.getWalletBalance(new SingleSubscriber<WalletBalance>() {
                                @Override
                                public void onSuccess(WalletBalance walletBalance) {
                                    PaymentUtility.hideProgress(progressBar);
                                    // A null balance response is treated as "0", so it fails the
                                    // sufficiency check unless the amount is also covered by zero.
                                    String balance = walletBalance != null ? walletBalance.balance : "0";
                                    if (PaymentUtility.hasSufficientBalance(balance, amount)) {
                                        PaymentUtility.showProgress(context, progressBar, organizationId);
                                        final String remaining = balance;
                                        // Creates a transaction for the card's id with order type
                                        // card and the price id, and waits for the user to confirm
                                        // it.
                                        paymentCommonWorkFlow.createTransaction(new SingleSubscriber<PaymentNewTransaction>() {
                                            @Override
                                            public void onSuccess(PaymentNewTransaction paymentNewTransaction) {
                                                PaymentUtility.hideProgress(progressBar);
                                                // The token comes from the created transaction's
                                                // details and may be null; it is handed to both
                                                // confirm and cancel.
                                                String token = paymentNewTransaction != null && paymentNewTransaction.transactionDetails != null ?
                                                        paymentNewTransaction.transactionDetails.token : null;
                                                String title = context.getString(R.string.purchase_content_dialog_title);
                                                // The purchase message is formatted with the
                                                // balance, the currency and the price amount, in
                                                // that order.
                                                String message = String.format(context.getString(R.string.purchase_content_dialog_message), remaining, currency, amount);
                                                String positiveBtnLabel = context.getString(R.string.assign_confirm_text);
                                                String negativeBtnLabel = context.getString(R.string.cancel_label);

                                                // The positive button confirms and pays. The
                                                // negative button cancels the created transaction
                                                // rather than just closing the dialog.
                                                DialogBuilderUtil.createAlertDialog(context, title, message, positiveBtnLabel, negativeBtnLabel, (dialog, which) -> {
                                                    processCoinPurchase(context, progressBar, organizationId, paymentCommonWorkFlow, card, miniCardListener,
                                                            bigCardListener, paymentLayout, token, dialog, which);
                                                }, (dialog, which) -> {
                                                    processBalanceConfirm(context, progressBar, organizationId, paymentCommonWorkFlow, token, dialog, which);
                                                }, true, organizationId);
                                            }

                                            // Confirms the transaction with the token, and on a
                                            // successful status unlocks the card locally and
                                            // announces it.
                                            private void processCoinPurchase(Context context, ProgressBar progressBar, int organizationId, PaymentCommonWorkFlow
                                                    paymentCommonWorkFlow, Card card, MiniCardListener miniCardListener, BigCardListener bigCardListener,
                                                                             ConstraintLayout paymentLayout, String token, DialogInterface dialog, int which) {
                                                PaymentUtility.showProgress(context, progressBar, organizationId);
                                                paymentCommonWorkFlow.confirmTransaction(new SingleSubscriber<PaymentNewTransaction>() {
                                                    @Override
                                                    public void onSuccess(PaymentNewTransaction paymentNewTransaction) {
                                                        PaymentUtility.hideProgress(progressBar);
                                                        PaymentNewTransactionDetails transactionDetails = paymentNewTransaction != null ? paymentNewTransaction
                                                                .transactionDetails : null;
                                                        String message = paymentNewTransaction != null && paymentNewTransaction.message != null && TextUtils.getTrimmedLength
                                                                (paymentNewTransaction.message) > 0 ? paymentNewTransaction.message : context.getString(R.string
                                                                .some_thing_wrong_message);
                                                        // Success requires transaction details whose status
                                                        // matches EdPresentationConstant.successfulStatus,
                                                        // ignoring case; any other status keeps the card
                                                        // locked.
                                                        boolean isSuccessful = transactionDetails != null
                                                                && EdPresentationConstant.successfulStatus.equalsIgnoreCase(transactionDetails.transactionStatus);

                                                        if (isSuccessful) {
                                                            // Marks the card paid, opens it through the mini
                                                            // listener, or the big one if there is no mini
                                                            // listener, posts an update event so other screens
                                                            // refresh, and hides the payment layout.
                                                            card.paidByUser = true;
                                                            if (null != miniCardListener) {
                                                                miniCardListener.onCardClicked(card);
                                                            } else if (null != bigCardListener) {
                                                                bigCardListener.onCardClicked(card);
                                                            }
                                                            postCardUpdateEvent(card);
                                                            setViewVisibility(paymentLayout, View.GONE);
                                                        }
                                                        // A toast is shown on both outcomes: the server
                                                        // message when it has non-blank text, otherwise the
                                                        // generic error string.
                                                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable) {
                                                        PaymentUtility.hideProgress(progressBar);
                                                        Toast.makeText(context, context.getString(R.string.some_thing_wrong_message), Toast.LENGTH_LONG).show();
                                                        dialog.dismiss();
                                                    }
                                                }, token);
                                            }

                                            // Cancels the pending transaction with the token; the
                                            // dialog is dismissed whether the cancel succeeds or
                                            // fails.
                                            private void processBalanceConfirm(Context context, ProgressBar progressBar, int organizationId, PaymentCommonWorkFlow
                                                    paymentCommonWorkFlow, String token, DialogInterface dialog, int which) {
                                                PaymentUtility.showProgress(context, progressBar, organizationId);
                                                paymentCommonWorkFlow.cancelTransaction(new SingleSubscriber<Boolean>() {
                                                    @Override
                                                    public void onSuccess(Boolean result) {
                                                        PaymentUtility.hideProgress(progressBar);
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable) {
                                                        PaymentUtility.hideProgress(progressBar);
                                                        dialog.dismiss();
                                                    }
                                                }, token);
                                            }

                                            // A failed create shows the throwable's own message in
                                            // a toast.
                                            @Override
                                            public void onError(Throwable throwable) {
                                                PaymentUtility.hideProgress(progressBar);
                                                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        }, card.id, PaymentOrderType.card.name(), String.valueOf(priceId));

                                    } else {
                                        // Insufficient balance shows a dialog with the shortfall
                                        // computed from the balance and the price amount.
                                        String title = context.getString(R.string.purchase_content_insufficient_fund_dialog_title);
                                        String message = String.format(context.getString(R.string.purchase_content_insufficient_fund_dialog_message), PaymentUtility.getShortfallAmount
                                                (balance, amount));
                                        String positiveBtnLabel = context.getString(R.string.ok);
                                        DialogBuilderUtil.createAlertDialog(context, title, message, positiveBtnLabel, null, (dialog, which) -> dismissDialog(dialog, which),
                                                null, true, organizationId);
                                    }
                                }

                                private void dismissDialog(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                                // A failed balance lookup only hides the progress bar and shows no
                                // message.
                                @Override
                                public void onError(Throwable throwable) {
                                    PaymentUtility.hideProgress(progressBar);
                                }
                            });

                        } catch (Throwable throwable) {
                            // Exceptions thrown synchronously while starting the flow are caught
                            // and logged, and never reach the click handler's caller.
                            if (EdDataConstant.enableLog) {
                                Timber.e("Exception caught in skillCoinBuyButton onClick ==>> %s ", throwable.getMessage());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Combined price text plus duration on two views. Unlike setPriceAndDuration, a missing price
     * hides the price view instead of showing it empty.
     */
    public static void setPriceAndDurationViews(Context context, User user, AppCompatTextView cardPriceView, AppCompatTextView cardDurationView, Card card, Organization myOrganization) {
        boolean visibility = LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileShowPriceOnCard");

        if (null != card) {
            if (null != cardPriceView && visibility && null != myOrganization && myOrganization.enableSmartCardPriceField) {
                if (null != card.priceMetaData && PresentationUtility.hasText(card.priceMetaData.priceLabel) && PresentationUtility.hasText(card.priceMetaData.priceText)) {
                    cardPriceView.setVisibility(View.VISIBLE);
                    cardPriceView.setText(card.priceMetaData.priceLabel + card.priceMetaData.priceText);
                } else {
                    cardPriceView.setVisibility(View.GONE);
                }
            } else if (null != cardPriceView) {
                cardPriceView.setVisibility(View.GONE);
            }

            if (null != cardDurationView && null != card.eclDurationMetadata && card.eclDurationMetadata.calculatedDuration > 0 && PresentationUtility.hasText(card.eclDurationMetadata
                    .calculatedDurationString)) {
                cardDurationView.setVisibility(View.VISIBLE);
                cardDurationView.setText(card.eclDurationMetadata.calculatedDurationString);
            } else if (null != cardDurationView) {
                cardDurationView.setVisibility(View.GONE);
            }

        } else if (null != cardPriceView && null != cardDurationView) {
            cardPriceView.setVisibility(View.GONE);
            cardDurationView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the rating row: skill level, star rating with count, and the mark-as-complete button
     * with its requesting state. It returns at once for a null holder or user, and the card must
     * be non-null.
     */
    public static void setupRatingAndMarkAsComplete(Context context, BigCardCommonViewHolder viewHolder, Card card, BigCardListener bigCardListener, BigCardAdapter
            bigCardAdapter, User currentUser, String screenName, Organization currentOrganization) {
        if (null == viewHolder || null == currentUser) {
            return;
        }
        // The colour is looked up from the user's organization id rather than from
        // currentOrganization.
        String organizationColor = PresentationUtility.getStoredPrimaryColor(context, currentUser.organizationId);
        int organizationColorInt = Color.parseColor(organizationColor);
        boolean enabledRatingContent = UserPermissionUtil.canRate(currentUser);
        boolean mobileRateContentLevelLD = PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_RATE_CONTENT_LEVEL, currentUser.organizationId);
        boolean isDraft = "draft".equalsIgnoreCase(card.state);
        // The whole rating row is shown if either the rate-content-level setting or the user's
        // rating permission is on, and hidden otherwise.
        if (mobileRateContentLevelLD || enabledRatingContent) {
            viewHolder.mConstraintLayoutWrapper.setVisibility(View.VISIBLE);
            int whiteColorInt = ContextCompat.getColor(context, R.color.white);
            int goldenStarFill = ContextCompat.getColor(context, R.color.golden_star_fill_color);

            Drawable markAsCompleteCheckDr = DrawableUtil.tintDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_check), organizationColorInt);
            Drawable markAsCompleteCheckWhiteDr = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_check_white);

            // Skill level also requires a non-draft card and an organization with enabledBIA; an
            // empty level keeps the view GONE.
            if (mobileRateContentLevelLD && !isDraft && null != currentOrganization && currentOrganization.enabledBIA) { //check for ld here
                String level = PresentationUtility.hasText(card.skillLevel) ? card.skillLevel : "";
                viewHolder.cardLevelTextView.setText(level);
                viewHolder.cardLevelTextView.setVisibility(PresentationUtility.hasText(card.skillLevel) ? View.VISIBLE : View.GONE);
                viewHolder.cardLevelTextView.setTextColor(organizationColorInt);
            } else {
                viewHolder.cardLevelTextView.setVisibility(View.GONE);
            }

            if (enabledRatingContent && !isDraft) {
                // "0f" is a valid float literal for Float.parseFloat, so a missing rating parses
                // to 0.
                float userRating = Float.parseFloat(card.userRating != null ? card.userRating : "0f");
                float avgRating = Float.parseFloat(card.averageRating != null ? card.averageRating : "0f");
                // The average wins whenever it is non-zero. For example, an average of 3.5 with a
                // user rating of 5 shows 3.5, and an average of 0 with a user rating of 4 shows 4.
                float finalRating = (avgRating != 0) ? avgRating : userRating;

                viewHolder.cardRatingCountTextView.setText(getRatingCountText(context, card));
                viewHolder.mCardRatingBar.setRating(finalRating);
                // A zero rating draws grey star borders; any other rating uses the golden star
                // colour.
                viewHolder.mCardRatingBar.setBorderColor(finalRating == 0 ? Color.GRAY : goldenStarFill);
                viewHolder.mCardRatingBar.setStarBorderWidth(starBorderWidth);
                viewHolder.mCardRatingBar.setStarSize(PresentationUtility.dpToPx(context, 12));
                viewHolder.mCardRatingBar.setVisibility(View.VISIBLE);
                viewHolder.cardRatingCountTextView.setVisibility(View.VISIBLE);
                // Only user drags are reported; the value is clamped to 1..5 before rateContent,
                // so a tap at 0.5 is sent as 1. bigCardListener must be non-null here.
                viewHolder.mCardRatingBar.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> {
                    if (fromUser) {
                        if (rating < 1) {
                            rating = 1;
                        }
                        if (rating > 5) {
                            rating = 5;
                        }
                        bigCardListener.rateContent(card, card.skillLevel, rating);
                    }
                });
            } else {
                viewHolder.cardRatingCountTextView.setVisibility(View.GONE);
                viewHolder.mCardRatingBar.setVisibility(View.GONE);
            }

            // Auto-complete cards never show the manual button.
            boolean isAutoCompleteCard = isAutoCompleteCard(card);
            //assignment related changes
            if (UserPermissionUtil.canMarkAsComplete(currentUser) && !isAutoCompleteCard && !isDraft && LaunchDarklyManager.isMarkAsCompleteOnVisitEnable(context, currentUser)) {
                viewHolder.cardMarkAsCompleteTextView.setVisibility(View.VISIBLE);
                viewHolder.mBigCardMarkAsCompleteRequestingContainer.setVisibility(View.GONE);
                viewHolder.cardMarkAsCompleteTextView.setOnClickListener(view -> {
                    onMarkAsCompleteClicked(context, card, bigCardListener, bigCardAdapter, viewHolder, screenName, organizationColorInt, view);
                });

                Drawable solidBorderRectangleDr = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_rectangle_border);
                // A completed card shows a filled, tinted background with white text and a white
                // check, and stays enabled so a tap can offer marking it incomplete.
                if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) { //setup assignment completed state UI
                    viewHolder.cardMarkAsCompleteTextView.setText(context.getString(R.string.user_assign_completed));
                    viewHolder.cardMarkAsCompleteTextView.setBackgroundDrawable(DrawableUtil.tintDrawable(solidBorderRectangleDr, organizationColorInt));
                    viewHolder.cardMarkAsCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(markAsCompleteCheckWhiteDr, null, null, null);
                    viewHolder.cardMarkAsCompleteTextView.setTextColor(whiteColorInt);
                    viewHolder.cardMarkAsCompleteTextView.setEnabled(true);
                } else {
                    // Incomplete pack and journey cards hide the button; other cards get an
                    // outlined button drawn in the organization colour.
                    if (!isPackCard(card) && !isJourneyCard(card)) {
                        viewHolder.cardMarkAsCompleteTextView.setEnabled(true);
                        viewHolder.cardMarkAsCompleteTextView.setText(context.getString(R.string.mark_as_complete));
                        viewHolder.cardMarkAsCompleteTextView.setBackgroundDrawable(solidBorderRectangleDr);
                        // The cast requires the rectangle border resource to load as a
                        // GradientDrawable; the stroke is 3 px in the organization colour.
                        GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.cardMarkAsCompleteTextView.getBackground();
                        gradientDrawable.setStroke(3, organizationColorInt);
                        viewHolder.cardMarkAsCompleteTextView.setBackgroundDrawable(gradientDrawable);
                        viewHolder.cardMarkAsCompleteTextView.setTextColor(organizationColorInt);
                        viewHolder.cardMarkAsCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(markAsCompleteCheckDr, null, null, null);
                    } else {
                        viewHolder.cardMarkAsCompleteTextView.setVisibility(View.GONE);
                    }

                    //hide mark as complete button if instructor led card not started or ended
                    if (CardTypeUtil.isViltTraining(card) && card.trainingDetails != null) {
                        if (DateTimeUtil.isPastDate(card.trainingDetails.endDate) || !DateTimeUtil.isPastDate(card.trainingDetails.startDate)) {
                            viewHolder.cardMarkAsCompleteTextView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                viewHolder.cardMarkAsCompleteTextView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mConstraintLayoutWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * The clicked view is not used; the call goes straight to markAsComplete.
     */
    static void onMarkAsCompleteClicked(Context context, Card card, BigCardListener bigCardListener, BigCardAdapter bigCardAdapter,
                                                BigCardCommonViewHolder viewHolder, String screenName, int organizationColorInt, View markAsCompleteView) {
        markAsComplete(context, card, bigCardListener, bigCardAdapter, viewHolder, screenName, organizationColorInt);
    }

    /**
     * Styles the requesting container: true gives the outlined look used while marking complete,
     * and false gives the filled white-on-colour look used while marking incomplete.
     */
    private static void setMarkAsCompleteRequesting(Context context, BigCardCommonViewHolder viewHolder, int organizationColorInt, boolean isRequesting) {
        Drawable solidBorderRectangleDr = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_rectangle_border);
        if (isRequesting) {
            viewHolder.mBigCardMarkAsCompleteRequestingContainer.setBackground(solidBorderRectangleDr);
            GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.mBigCardMarkAsCompleteRequestingContainer.getBackground();
            gradientDrawable.setStroke(3, organizationColorInt);
            viewHolder.mBigCardMarkAsCompleteRequestingContainer.setBackground(gradientDrawable);
            viewHolder.mBigCardMarkAsCompleteRequestingLabelTv.setTextColor(organizationColorInt);
            viewHolder.mBigCardMarkAsCompleteRequestingProgressBar.getIndeterminateDrawable().setColorFilter(organizationColorInt, PorterDuff.Mode.SRC_IN);
        } else {
            viewHolder.mBigCardMarkAsCompleteRequestingContainer.setBackground(DrawableUtil.tintDrawable(solidBorderRectangleDr, organizationColorInt));
            viewHolder.mBigCardMarkAsCompleteRequestingLabelTv.setTextColor(Color.WHITE);
            viewHolder.mBigCardMarkAsCompleteRequestingProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Toggles completion. An incomplete card is sent to markContentComplete right away; a
     * completed card asks for confirmation before going incomplete, except for quiz and poll
     * cards, which do nothing.
     */
    private static void markAsComplete(Context context, final Card card, BigCardListener bigCardListener, BigCardAdapter bigCardAdapter,
                                       BigCardCommonViewHolder viewHolder, String screenName, int organizationColorInt) {
        if (!Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) {
            // The button is swapped for the requesting spinner before the call, and the swap is
            // reversed only in onError.
            viewHolder.cardMarkAsCompleteTextView.setVisibility(View.GONE);
            viewHolder.mBigCardMarkAsCompleteRequestingContainer.setVisibility(View.VISIBLE);
            setMarkAsCompleteRequesting(context, viewHolder, organizationColorInt, true);
            // The listener's Single runs on the io scheduler and delivers on the main thread, so
            // the view updates in the callbacks run on the UI thread. bigCardListener must be
            // non-null.
            Single single = bigCardListener.markContentComplete(card);
            if (single != null) {
                single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<MarkAsComplete>() {
                    @Override
                    public void onSuccess(MarkAsComplete markAsComplete) {
                        // On success the card is changed in place to completed, then the event,
                        // the adapter and the listener are told, in that order.
                        if (card != null) {
                            card.completionState = Assignment.TYPE_COMPLETED;
                        }
                        postCardCompleteEvent(card);
                        if (bigCardAdapter != null) {
                            bigCardAdapter.updateCard(card);
                        }
                        if (bigCardListener != null) {
                            bigCardListener.onCardUpdated(card);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception in Mark as complete Request : " + error.getMessage());
                        }
                        viewHolder.mBigCardMarkAsCompleteRequestingContainer.setVisibility(View.GONE);
                        viewHolder.cardMarkAsCompleteTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, context.getString(R.string.some_thing_wrong_message), Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else if (!"quiz".equalsIgnoreCase(card.cardType) && !"poll".equalsIgnoreCase(card.cardType)) { //disable Mark as incomplete feature.
            //dialog to mark an assignment incomplete

            DialogInterface.OnClickListener onPositiveClickListener = (dialog, which) -> {
                onMarkAsIncompleteConfirmed(viewHolder, context, organizationColorInt, bigCardListener, card, bigCardAdapter, dialog, which);
            };

            if (null != viewHolder) {
                // The dialog uses strings cached on the holder and organization id 0, unlike the
                // other dialogs in this class.
                DialogBuilderUtil.createAlertDialog(context, viewHolder.mPleaseNoteStr, viewHolder.mMarkAsIncompleteMessageStr, viewHolder.mConfirmStr,
                        viewHolder.mCancelLable, onPositiveClickListener, null, true, 0);
            }
        }
    }

    /**
     * Runs after the incomplete dialog: it dismisses the dialog, then, only for the positive
     * button, requests markContentIncomplete and rolls the card back on success.
     */
    private static void onMarkAsIncompleteConfirmed(BigCardCommonViewHolder viewHolder, Context context, int organizationColorInt, BigCardListener bigCardListener, Card
            card, BigCardAdapter bigCardAdapter, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            viewHolder.cardMarkAsCompleteTextView.setVisibility(View.GONE);
            viewHolder.mBigCardMarkAsCompleteRequestingContainer.setVisibility(View.VISIBLE);
            // Passes false, so the spinner keeps the filled look of the completed button it
            // replaces.
            setMarkAsCompleteRequesting(context, viewHolder, organizationColorInt, false);
            Single single = bigCardListener.markContentIncomplete(card.id);
            if (single != null) {
                single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<MarkAsComplete>() {
                    @Override
                    public void onSuccess(MarkAsComplete markAsComplete) {
                        if (card != null) {
                            // On success the card returns to TYPE_INITIALIZED, and it is still
                            // announced through postCardCompleteEvent.
                            card.completionState = Assignment.TYPE_INITIALIZED;
                        }
                        postCardCompleteEvent(card);
                        if (bigCardAdapter != null) {
                            bigCardAdapter.updateCard(card);
                        }
                        if (bigCardListener != null) {
                            bigCardListener.onCardUpdated(card);
                        }
                        // Also posts an UpdateCompletedCardCarousel for section "completed" with
                        // the card id.
                        UpdateCompletedCardCarousel updateCompletedCardCarousel = new UpdateCompletedCardCarousel();
                        updateCompletedCardCarousel.cardId = card.id;
                        updateCompletedCardCarousel.section = "completed";
                        EventBus.getDefault().post(updateCompletedCardCarousel);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception in Mark as incomplete Request : " + error.getMessage());
                        }
                        viewHolder.mBigCardMarkAsCompleteRequestingContainer.setVisibility(View.GONE);
                        viewHolder.cardMarkAsCompleteTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, context.getString(R.string.some_thing_wrong_message), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * Posts an UpdateCardEvent tagged CARD_COMPLETE_EVENT; a null card posts nothing.
     */
    private static void postCardCompleteEvent(Card card) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Builds the rating count label from the five per-star counts.
     */
    private static String getRatingCountText(Context context, Card card) {
        String cardRatingCountString = " ";
        int ratingCount = 0;
        if (null != card && null != card.allRatings) {
            // For example, counts 2, 0, 1, 0 and 3 sum to 6, which is formatted into
            // card_rating_count_label.
            ratingCount = (card.allRatings.one + card.allRatings.two + card.allRatings.three + card.allRatings.four + card.allRatings.five);
        }

        // With no ratings, or with a null card or allRatings, a single space is returned instead
        // of a formatted zero.
        if (ratingCount != 0) {
            cardRatingCountString = context.getString(R.string.card_rating_count_label, ratingCount);
        }

        return cardRatingCountString;
    }

    /**
     * Decides whether the card completes without the manual button; a null card is false.
     */
    public static boolean isAutoCompleteCard(Card card) {
        if (null != card) {
            // && binds tighter than ||, so the groups are: autoComplete on a non-pack, non-journey
            // card; any poll; a source-disabled mark feature while not completed; an upcoming
            // stream; or a live stream.
            return (card.autoComplete && !isPackCard(card) && !isJourneyCard(card)) || isPollCard(card)
                    || card.markFeatureDisabledForSource && !"completed".equalsIgnoreCase(card.completionState)
                    || isUpcomingVideoStream(card) || isLiveVideoStream(card);
        }
        return false;
    }

    /**
     * Each type check below is null-safe and compares cardType ignoring case.
     */
    public static boolean isPackCard(Card card) {
        return null != card && "pack".equalsIgnoreCase(card.cardType);
    }

    public static boolean isJourneyCard(Card card) {
        return null != card && "journey".equalsIgnoreCase(card.cardType);
    }

    public static boolean isPollCard(Card card) {
        return null != card && "poll".equalsIgnoreCase(card.cardType);
    }

    public static boolean isUpcomingVideoStream(Card card) {
        // A video_stream counts as upcoming only when it has stream data whose status is
        // "upcoming".
        return null != card && "video_stream".equalsIgnoreCase(card.cardType) && null != card.videoStream && "upcoming".equalsIgnoreCase(card.videoStream.status);
    }

    public static boolean isLiveVideoStream(Card card) {
        return null != card && "video_stream".equalsIgnoreCase(card.cardType) && null != card.videoStream && "live".equalsIgnoreCase(card.videoStream.status);
    }

    /**
     * getDimension returns float pixels, and the cast truncates any fraction.
     */
    public static int getDimen12dp(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dimen_12dp);
    }

    /**
     * True only when the card is by another user and the parsed schedule time is valid and in the
     * future.
     */
    public static boolean isScheduledForFuture(Card card, User currentUser, String scheduleDateISO) {
        long startTime = DateTimeUtil.getTimeInMilliSeconds(scheduleDateISO);
        // -1 from getTimeInMilliSeconds is treated as no usable time, so such cards are never
        // reported as scheduled; the author's own cards never are either.
        return null != currentUser && null != card && null != card.author && card.author.id != currentUser.id && startTime != -1 && startTime > System.currentTimeMillis();
    }

    /**
     * Only progressive_unlocking cards can lock a section's card. Such a card is locked when the
     * section before the one holding cardToStartNext is below 100% complete.
     */
    public static boolean isCardLocked(Card card, Card cardToStartNext) {
        if (card != null && "progressive_unlocking".equalsIgnoreCase(card.templateType)) {
            int cardPositionInSection = -1;
            boolean isFound = false;
            // Finds the first section whose card list contains cardToStartNext by case-insensitive
            // id, then stops both loops.
            for (JourneySection journeySection : card.journeySection) {
                List<Card> cardList = journeySection.cardList;
                if (cardList != null && cardList.size() > 0) {
                    for (Card sectionCard : cardList) {
                        if (sectionCard != null && null != sectionCard.id && sectionCard.id.equalsIgnoreCase(cardToStartNext.id)) {
                            // indexOf returns the first section equal to this one, which is the
                            // section's own index when sections are distinct.
                            cardPositionInSection = card.journeySection.indexOf(journeySection);
                            isFound = true;
                            break;
                        }
                    }
                }
                if (isFound) {
                    break;
                }
            }
            // An index of 0 (first section) or -1 (not found) gives false, so those cards are
            // never locked.
            if (cardPositionInSection > 0 && cardPositionInSection < card.journeySection.size()) {
                JourneySection previousSection = card.journeySection.get(cardPositionInSection - 1);
                // For example, if the card sits in section 2 and section 1 is 80% complete, it is
                // locked; at 100% it is unlocked.
                return previousSection != null && previousSection.completedPercentage != 100;
            }
            return false;
        }
        return false;
    }

    /**
     * Shows the registration state of a training card on a text view. It returns early when any
     * argument besides the user is null, or when the card has no training details.
     */
    public static void setRegistrationStatus(Context context, Card card, User user, AppCompatTextView cardRegisterBtn) {
        if (null == context || null == card || null == card.trainingDetails || null == cardRegisterBtn) {
            return;
        }
        cardRegisterBtn.setVisibility(View.VISIBLE);
        cardRegisterBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Approved registration (with a user) or a start date already past both show "registered"
        // in green; the checks run in order, so past trainings never show pending or denied.
        if ((null != user && CardTypeUtil.isRegistrationApproved(card)) || DateTimeUtil.isPastDate(card.trainingDetails.startDate)) { //already registered or on going course
            cardRegisterBtn.setText(context.getString(R.string.registered_label));
            cardRegisterBtn.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (CardTypeUtil.isRegistrationPending(card)) { //registration pending approval
            cardRegisterBtn.setText(context.getString(R.string.pending_approval_label));
            cardRegisterBtn.setTextColor(ContextCompat.getColor(context, R.color.gray));
        } else if (CardTypeUtil.isRegistrationRejected(card)) { //registration denied
            cardRegisterBtn.setText(context.getString(R.string.denied_label));
            cardRegisterBtn.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            cardRegisterBtn.setText("");
        }
    }
}
