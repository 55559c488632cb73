/*
 * Builds and shows the app's dialogs: plain and spanned alert dialogs, custom-layout dialogs for
 * locked cards, badges, skill experience, session expiry, field validation and browser sign-in,
 * and a bottom sheet that confirms an add-to-pathway action. The show and create methods build or
 * inflate their dialog, fill its texts, often tint buttons with the stored primary color chosen by
 * a color index, show it, and route clicks through small private helpers that null-check the
 * caller's listener. Only the badge dialog keeps state: showUserBadgeDialog stores the dialog and
 * its views in static fields, setUserBadgeDialogValues must run afterwards to fill them, and a
 * dismiss listener clears them. Most public methods catch and optionally log exceptions instead of
 * throwing them.
 */
package com.galvatro.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.browser.view.AuthDialogListener;
import com.galvatro.feature.detailedCard.LeapAndLockCallbackListener;
import com.galvatro.feature.detailedCard.MarkAsCompleteBottomSheetActionListener;
import com.newrelic.agent.android.NewRelic;

import timber.log.Timber;

/**
 * Holds only static members; the badge fields below are the only state shared between calls, and
 * all of it belongs to one badge dialog at a time.
 */
public class DialogBuilderUtil {

    /**
     * These fields refer to the most recently shown badge dialog until it is dismissed. Each
     * showUserBadgeDialog call overwrites them, and the badge click handlers dismiss whichever
     * dialog is stored here.
     */
    private static AlertDialog.Builder alertDialogBuilder;
    private static AlertDialog alertDialog;
    private static View userBadgeDialogView;

    /**
     * Views of the current badge dialog, found by showUserBadgeDialog and filled by
     * setUserBadgeDialogValues. clearBadgeDialogReferences sets them all to null, which is why
     * every use checks for null and quietly skips the view once the dialog is gone.
     */
    private static ProgressBar badgeProgressBar;
    private static AppCompatImageView badgeImageView;
    private static AppCompatTextView badgeCancelView;
    private static AppCompatTextView badgeViewPathwayView;
    private static AppCompatTextView badgeNameView;
    private static AppCompatTextView badgeMessageView;
    private static AppCompatButton badgeShareLinkedinButton;

    /**
     * this function create alert dialog with message and button
     *
     * @param context             context
     * @param title               string
     * @param message             string
     * @param positiveButtonLabel String
     * @param negativeButtonLabel String
     * @param positiveClickListener DialogInterface.OnClickListener
     * @param negativeClickListener DialogInterface.OnClickListener
     * @param isCancelable boolean
     * @param textColorIndex index of the button text color
     */
    public static void createAlertDialog(Context context, String title, String message, String positiveButtonLabel, String negativeButtonLabel, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener, boolean isCancelable, int textColorIndex) {
        AlertDialog alertDialog;
        try {

            // The context is cast to Activity, so callers pass an Activity; any other context
            // throws ClassCastException, which the catch below logs, and no dialog appears. A
            // finishing activity is skipped so no dialog is attached to a window that is going
            // away.
            if (context == null || ((Activity)context).isFinishing())
                return;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (title != null) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            // The positive button is always added and its click goes through invokePositiveClick,
            // so a null listener still lets the button close the dialog as standard alert buttons
            // do.
            builder.setPositiveButton(positiveButtonLabel, (dialog, which) -> invokePositiveClick(positiveClickListener, dialog, which));
            // The negative button exists only when a label is given; without it getButton below
            // returns null for that slot and the color step is skipped.
            if (negativeButtonLabel != null) {
                builder.setNegativeButton(negativeButtonLabel, (dialog, which) -> invokeNegativeClick(negativeClickListener, dialog, which));
            }
            // isCancelable governs the back key and outside taps only; the buttons still close the
            // dialog either way.
            builder.setCancelable(isCancelable);
            alertDialog = builder.create();
            alertDialog.show();

            // Buttons are looked up after show() because an AlertDialog builds its button views
            // only when it is shown; before that getButton returns null.
            Button negativeButton = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                // Both buttons take the same stored primary color for textColorIndex. If
                // Color.parseColor rejects the stored string it throws IllegalArgumentException,
                // which the catch logs while the dialog, already shown, stays on screen with
                // default colors.
                negativeButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)));
            }
            Button positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)));
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in createAlertDialog ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Target of the positive button lambda; with a null listener the click only closes the dialog.
     */
    private static void invokePositiveClick(final DialogInterface.OnClickListener positiveClickListener, final DialogInterface dialog, final int which) {
        if (positiveClickListener != null) {
            positiveClickListener.onClick(dialog, which);
        }
    }

    /**
     * Negative counterpart of invokePositiveClick with the same null rule.
     */
    private static void invokeNegativeClick(final DialogInterface.OnClickListener negativeClickListener, final DialogInterface dialog, final int which) {
        if (negativeClickListener != null) {
            negativeClickListener.onClick(dialog, which);
        }
    }


    /**
     * this function create alert dialog with message and button
     *
     * @param context             context
     * @param title               string
     * @param message             string
     * @param positiveButtonLabel String
     * @param negativeButtonLabel String
     * @param positiveClickListener DialogInterface.OnClickListener
     * @param negativeClickListener DialogInterface.OnClickListener
     * @param isCancelable boolean
     * @param textColorIndex index of the negative button text color
     */
    public static void createSpannedAlertDialog(Context context, String title, Spanned message, String positiveButtonLabel, String negativeButtonLabel, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener, boolean isCancelable, int textColorIndex) {
        AlertDialog alertDialog;
        try {
            // Same Activity cast and finishing check as createAlertDialog; a non-Activity context
            // ends in the catch with nothing shown.
            if (context == null || ((Activity)context).isFinishing())
                return;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (title != null) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            // Built like createAlertDialog, but the message is a Spanned, so spans such as bold or
            // links made by the caller are kept in the message text.
            builder.setPositiveButton(positiveButtonLabel, (dialog, which) -> invokeSpannedPositiveClick(positiveClickListener, dialog, which));
            if (negativeButtonLabel != null) {
                builder.setNegativeButton(negativeButtonLabel, (dialog, which) -> invokeSpannedNegativeClick(negativeClickListener, dialog, which));
            }
            builder.setCancelable(isCancelable);
            alertDialog = builder.create();
            alertDialog.show();

            Button negativeButton = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)));
            }
            Button positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            // Unlike createAlertDialog, the positive button is always red whatever textColorIndex
            // is; only the negative button takes the stored primary color.
            if (positiveButton != null) {
                positiveButton.setTextColor(Color.RED);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in createSpannedAlertDialog ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Called from the positive button of the spanned dialog; a null listener makes the click only
     * close the dialog.
     */
    private static void invokeSpannedPositiveClick(final DialogInterface.OnClickListener positiveClickListener, final DialogInterface dialog, final int which) {
        if (positiveClickListener != null) {
            positiveClickListener.onClick(dialog, which);
        }
    }

    /**
     * Called from the negative button of the spanned dialog, with the same null rule.
     */
    private static void invokeSpannedNegativeClick(final DialogInterface.OnClickListener negativeClickListener, final DialogInterface dialog, final int which) {
        if (negativeClickListener != null) {
            negativeClickListener.onClick(dialog, which);
        }
    }


    /**
     * Shows a custom-layout dialog with an icon, an optional title and message, and one action
     * button; a null context shows nothing and nothing here is caught, so layout errors reach the
     * caller.
     */
    public static void showLeapAndLockDialog(Context context, Drawable icon, String title, String message, String actionButtonLabel, boolean isCancelable, LeapAndLockCallbackListener leapAndLockCallbackListener) {
        if (context != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater leapAndLockLayoutInflater = LayoutInflater.from(context);
            View leapAndLockDialogBoxView = leapAndLockLayoutInflater.inflate(R.layout.layout_leap_lock_view_dialog, null, false);
            alertDialogBuilder.setView(leapAndLockDialogBoxView);
            final AppCompatImageView leapAndLockDialogIcon = leapAndLockDialogBoxView.findViewById(R.id.leap_and_lock_dialog_icon_IV);
            final AppCompatTextView leapAndLockDialogTitle = leapAndLockDialogBoxView.findViewById(R.id.leap_and_lock_dialog_title_TV);
            final AppCompatTextView leapAndLockDialogMessage = leapAndLockDialogBoxView.findViewById(R.id.leap_and_lock_dialog_message_TV);
            final AppCompatButton leapAndLockDialogActionButton = leapAndLockDialogBoxView.findViewById(R.id.leap_and_lock_dialog_button);
            // A null title or message hides its view instead of leaving an empty line in the
            // layout.
            if (title != null) {
                leapAndLockDialogTitle.setText(title);
            } else {
                leapAndLockDialogTitle.setVisibility(View.GONE);
            }
            if (message != null) {
                leapAndLockDialogMessage.setText(message);
            } else {
                leapAndLockDialogMessage.setVisibility(View.GONE);
            }
            leapAndLockDialogIcon.setImageDrawable(icon);
            leapAndLockDialogActionButton.setText(actionButtonLabel);
            alertDialogBuilder.setCancelable(isCancelable);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            // The action button does not dismiss the dialog; the listener receives the dialog and
            // decides whether to close it. It is bound after create() because the lambda needs the
            // created dialog instance.
            leapAndLockDialogActionButton.setOnClickListener(view -> invokeLeapAndLockCallback(leapAndLockCallbackListener, alertDialog, view));
            alertDialog.show();
        }
    }

    /**
     * With a null listener the button does nothing, and the dialog can then be closed only by back
     * press or an outside tap, which needs isCancelable to be true.
     */
    private static void invokeLeapAndLockCallback(final LeapAndLockCallbackListener leapAndLockCallbackListener, final AlertDialog alertDialog, final View v) {
        if (leapAndLockCallbackListener != null) {
            leapAndLockCallbackListener.callback(alertDialog);
        }
    }

    /**
     * open user badge dialog pop up
     * @param context
     * @param textColorIndex
     */
    public static void showUserBadgeDialog(Context context, int textColorIndex) {
        // The context must be an Activity: there is no try block here, so any other context makes
        // the cast throw ClassCastException to the caller.
        if (context == null || ((Activity)context).isFinishing())
            return;

        LayoutInflater factory = LayoutInflater.from(context);
        // Each call inflates a new view and overwrites every static field, so after two calls only
        // the second dialog can be filled or dismissed through these fields.
        userBadgeDialogView = factory.inflate(R.layout.user_badge_dialog_layout, null);

        alertDialogBuilder = new AlertDialog.Builder(context);

        badgeProgressBar = userBadgeDialogView.findViewById(R.id.progressBar_userBadgeDialog_badgeProgressBar);
        badgeImageView = userBadgeDialogView.findViewById(R.id.appCompatImageView_userBadgeDialog_badgeImage);
        badgeNameView = userBadgeDialogView.findViewById(R.id.appCompatTextView_userBadgeDialog_badgeName);
        badgeCancelView = userBadgeDialogView.findViewById(R.id.appCompatTextView_userBadgeDialog_cancel);
        badgeViewPathwayView = userBadgeDialogView.findViewById(R.id.appCompatTextView_userBadgeDialog_viewPathway);
        badgeMessageView = userBadgeDialogView.findViewById(R.id.appCompatTextView_userBadgeDialog_message);
        badgeShareLinkedinButton = userBadgeDialogView.findViewById(R.id.appCompatButton_userBadgeDialog_shareLinkedinButton);

        badgeProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)), PorterDuff.Mode.SRC_IN);
        // The spinner is tinted with the stored primary color and stays visible until
        // setUserBadgeDialogValues hides it, so the dialog reads as loading between the two calls.
        badgeProgressBar.setVisibility(View.VISIBLE);

        alertDialogBuilder.setView(userBadgeDialogView);

        // Builder.show() creates and shows in one step; the dismiss listener is attached right
        // after it, so any later dismissal, by button or back press, clears the fields.
        alertDialog = alertDialogBuilder.show();
        alertDialog.setOnDismissListener(dialog -> clearBadgeDialogReferences(dialog));

        if (alertDialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    /**
     * Runs on dismissal. The identity check matters once a newer dialog has replaced the fields:
     * dismissing the older dialog then returns early and leaves the newer references intact.
     */
    private static void clearBadgeDialogReferences(DialogInterface dialog) {
        if (dialog != alertDialog) {
            return;
        }
        alertDialogBuilder = null;
        alertDialog = null;
        userBadgeDialogView = null;
        badgeProgressBar = null;
        badgeImageView = null;
        badgeCancelView = null;
        badgeViewPathwayView = null;
        badgeNameView = null;
        badgeMessageView = null;
        badgeShareLinkedinButton = null;
    }

    /**
     * set values of user badge dialog pop up
     * @param context
     * @param userBadges
     * @param userBadgeCustomDialogListener
     * @param badgeUser
     * @param loggedInUser
     * @param textColorIndex
     */
    public static void setUserBadgeDialogValues(Context context, UserBadges userBadges, UserBadgeCustomDialogListener userBadgeCustomDialogListener, User badgeUser, User loggedInUser, int textColorIndex) {

        // Call after showUserBadgeDialog. Each view is null-checked, so if the dialog was
        // dismissed in between the views are skipped, but userBadges is still read for its image
        // URL and must not be null.
        if (badgeProgressBar != null) {
            badgeProgressBar.setVisibility(View.GONE);
        }

        if (badgeNameView != null) {
            badgeNameView.setText(userBadges.title);
        }

        if (badgeCancelView != null) {
            badgeCancelView.setText(context.getResources().getString(R.string.cancel).toUpperCase());
            badgeCancelView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)));
        }

        // The image URL is switched to https before loading; the load starts only while the image
        // view still exists.
        String editedBadgeImageUrl = PresentationUtility.replaceHttpWithHttps(userBadges.imageUrl);
        if (badgeImageView != null) {
            ImageUtil.getInstance().loadImage(context, editedBadgeImageUrl, badgeImageView, true);
        }

        // badgeUserFirstName stays null when no badge user is given or the badge user is the
        // logged-in user. Otherwise it takes the first non-null of first name, last name and name,
        // falling back to an empty string. Null picks the message texts without a name prefix
        // below; any non-null value is put in front of the message.
        String badgeUserFirstName = null;
        if (badgeUser != null && !EdDataUtility.isSameUser(badgeUser, loggedInUser)) {
            if (badgeUser.firstName != null) {
                badgeUserFirstName = badgeUser.firstName;
            } else if (badgeUser.lastName != null) {
                badgeUserFirstName = badgeUser.lastName;
            } else if (badgeUser.name != null) {
                badgeUserFirstName = badgeUser.name;
            } else {
                badgeUserFirstName = "";
            }
        }

        // Card badges name the card. A journey card uses the journey label, a pack card the
        // pathway label, and any other card type the smart card label. plCardType is set only for
        // journey and pack and later decides whether the view-pathway link is shown.
        if ("CardBadge".equalsIgnoreCase(userBadges.type) && userBadges.card != null) {
            String plCardType = null, displayTitle = "";

            if ("journey".equalsIgnoreCase(userBadges.card.cardType)) {
                plCardType = context.getResources().getString(R.string.screen_label_journey);
            } else if ("pack".equalsIgnoreCase(userBadges.card.cardType)) {
                plCardType = context.getResources().getString(R.string.screen_label_pathway);
            } else {
                displayTitle = context.getResources().getString(R.string.smartcard_label);
            }
            if (plCardType != null) {
                displayTitle = plCardType;
            }
            // Example: for a pack card titled Intro, displayTitle becomes the pathway label
            // followed by ': <b>Intro</b> ', and Html.fromHtml renders the title in bold.
            // getCardTitle falls back to the card message when the title has no text.
            displayTitle = displayTitle + ": <b>" + getCardTitle(userBadges.card) + "</b> ";
            if (badgeMessageView != null) {
                // With a name the message is name, earned-badge text, then the card part; without
                // one the user-earned text takes the place of the first two parts.
                if (badgeUserFirstName != null) {
                    String message = badgeUserFirstName + " " + context.getResources().getString(R.string.earned_badge_message) + " " + displayTitle;
                    badgeMessageView.setText(Html.fromHtml(message));
                } else {
                    String userEarnedBadgeMessage = context.getResources().getString(R.string.user_earned_badge_message) + " " + displayTitle;
                    badgeMessageView.setText(Html.fromHtml(userEarnedBadgeMessage));
                }
            }

            // The link reads the view label plus the card type label, upper-cased; for other card
            // types it is hidden, so only journeys and packs offer a way to open the card from
            // here.
            if (badgeViewPathwayView != null) {
                if (plCardType != null) {
                    String badgeViewPathwayText = context.getResources().getString(R.string.pathway_badge_view) + " " + plCardType;
                    badgeViewPathwayView.setText(badgeViewPathwayText.toUpperCase());
                    badgeViewPathwayView.setVisibility(View.VISIBLE);
                    badgeViewPathwayView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)));
                } else {
                    badgeViewPathwayView.setVisibility(View.GONE);
                }

            }
        } else if ("ClcBadge".equalsIgnoreCase(userBadges.type)) {
            String clcBadgeMessage = null;
            if (userBadges.clc != null) {
                if (userBadges.clc.targetScore > 0) {
                    if (userBadges.clc.fromDate != null && userBadges.clc.toDate != null) {
                        if (badgeUserFirstName != null) {
                            clcBadgeMessage = badgeUserFirstName + " " + String.format(context.getResources().getString(R.string.user_badge_message), userBadges.clc.targetScore, userBadges.clc.fromDate, userBadges.clc.toDate);
                        } else {
                            clcBadgeMessage = String.format(context.getResources().getString(R.string.clc_badge_message), userBadges.clc.targetScore, userBadges.clc.fromDate, userBadges.clc.toDate);
                        }
                    } else {
                        if (badgeUserFirstName != null) {
                            clcBadgeMessage = badgeUserFirstName + " " + String.format(context.getResources().getString(R.string.user_badge_message2), userBadges.clc.targetScore);
                        } else {
                            clcBadgeMessage = String.format(context.getResources().getString(R.string.clc_badge_message2), userBadges.clc.targetScore);
                        }
                    }
                } else {
                    if (badgeUserFirstName != null) {
                        clcBadgeMessage = badgeUserFirstName + " " + context.getResources().getString(R.string.user_badge_message3);
                    } else {
                        clcBadgeMessage = context.getResources().getString(R.string.clc_badge_message3);
                    }
                }
            }

            // When clc is null no message is built, and the message view keeps whatever text it
            // had before.
            if (badgeMessageView != null && clcBadgeMessage != null) {
                badgeMessageView.setText(clcBadgeMessage);
            }

            // For these badges the dismiss view reads OK, replacing the upper-cased cancel label
            // set earlier in this method.
            if (badgeCancelView != null) {
                badgeCancelView.setText(context.getResources().getString(R.string.ok).toUpperCase());
            }
            if (badgeViewPathwayView != null) {
                badgeViewPathwayView.setVisibility(View.GONE);
            }
        }
        // Click handlers are bound only while a badge dialog is stored. They read the static
        // alertDialog at click time, so they act on whichever dialog the fields refer to when the
        // click happens.
        if (badgeCancelView != null && alertDialog != null) {
            badgeCancelView.setOnClickListener(v -> dismissBadgeDialog(v));
        }
        if (badgeViewPathwayView != null && alertDialog != null) {
            badgeViewPathwayView.setOnClickListener(v -> invokeBadgeViewPathwayClick(userBadgeCustomDialogListener, userBadges, v));
        }
        if (badgeShareLinkedinButton != null) {
            // Sharing is offered only for the logged-in user's own card badges that carry an
            // identifier; that identifier is what the listener receives.
            if (EdDataUtility.isSameUser(badgeUser, loggedInUser) && "CardBadge".equalsIgnoreCase(userBadges.type) && userBadges.identifier != null) {
                badgeShareLinkedinButton.setVisibility(View.VISIBLE);
                badgeShareLinkedinButton.setOnClickListener(view -> invokeBadgeShareClick(userBadgeCustomDialogListener, userBadges, view));
            } else {
                badgeShareLinkedinButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dismissing here also fires the dismiss listener set in showUserBadgeDialog, which clears the
     * static fields this method reads.
     */
    private static void dismissBadgeDialog(View view) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed before the listener is told which card was chosen. item.card is
     * passed as stored, so for badges without a card the listener receives null.
     */
    private static void invokeBadgeViewPathwayClick(final UserBadgeCustomDialogListener listener, final UserBadges item, View view) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (listener != null) {
            listener.onCardSelected(item.card);
        }
    }

    /**
     * Leaves the dialog open and hands the badge identifier to the listener; the button is visible
     * only when that identifier is non-null.
     */
    private static void invokeBadgeShareClick(final UserBadgeCustomDialogListener listener, final UserBadges item, View view) {
        if (listener != null) {
            listener.onTextSelected(item.identifier);
        }
    }

    /**
     * Creates native alert dialog in order to pick the skill experience in years and months
     *
     * @param experienceEt   experience edit text
     * @param experienceText experience text
     */
    public static void showExperienceDialog(final Context mContext, final AppCompatEditText experienceEt, String experienceText, int textColorIndex) {
        // The pickers cover 0 to 10 years and 0 to 11 months, both wrapping around at their ends.
        if (mContext == null) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        LayoutInflater experienceLayoutInflater = LayoutInflater.from(mContext);
        View experienceDialogBoxView = experienceLayoutInflater.inflate(R.layout.skills_passport_experience_dialogbox, null, false);
        alertDialogBuilder.setView(experienceDialogBoxView);
        alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.skill_experience));

        NumberPicker experienceYearPicker = experienceDialogBoxView.findViewById(R.id.picker_year);
        AppCompatTextView experienceYearText = experienceDialogBoxView.findViewById(R.id.picker_year_tv);
        AppCompatTextView experienceMonthText = experienceDialogBoxView.findViewById(R.id.picker_month_tv);
        NumberPicker experienceMonthPicker = experienceDialogBoxView.findViewById(R.id.picker_month);
        AppCompatButton doneActionButton = experienceDialogBoxView.findViewById(R.id.done_action_button);
        final AppCompatButton cancelActionButton = experienceDialogBoxView.findViewById(R.id.cancel_action_button);
        experienceYearPicker.setWrapSelectorWheel(true);
        experienceMonthPicker.setWrapSelectorWheel(true);
        experienceYearPicker.setMaxValue(10);
        experienceYearPicker.setMinValue(0);
        experienceMonthPicker.setMaxValue(11);
        experienceMonthPicker.setMinValue(0);
        // The capitalized unit labels serve three purposes: they are shown beside the pickers,
        // used as split markers when parsing experienceText, and appended by onExperienceDoneClick
        // when writing the result back.
        String yearString = PresentationUtility.capitalizeFirst(mContext.getResources().getString(R.string.timestamp_year));
        experienceYearText.setText(yearString);
        String monthString = PresentationUtility.capitalizeFirst(mContext.getResources().getString(R.string.timestamp_month));
        experienceMonthText.setText(monthString);
        doneActionButton.setText(mContext.getResources().getString(R.string.done));
        cancelActionButton.setText(mContext.getResources().getString(R.string.cancel));
        cancelActionButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, textColorIndex)));
        doneActionButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, textColorIndex)));
        if (experienceText != null) {
            try {
                // Parsing splits on the year label, then on the month label, ignoring case. With
                // labels Year and Month, '2 Years 3 Months ' splits into '2 ' and 's 3 months ',
                // giving 2 years; the rest splits into 's 3 ' and 's ', and removing every s
                // leaves 3 months.
                String[] experienceSlices = experienceText.toLowerCase().split(yearString.toLowerCase());
                int restYear = 0;
                // Without the year label the text stays in one piece, the year stays 0 and the
                // whole text is searched for months, so '5 Months ' gives 0 years and 5 months.
                if (experienceSlices.length > 1) {
                    // A slice that is not a number throws NumberFormatException; the catch below
                    // logs it and any picker not yet set stays at 0.
                    restYear = Integer.parseInt(experienceSlices[0].trim());
                }
                experienceYearPicker.setValue(restYear);
                int restMonth = 0;
                experienceText = experienceSlices.length > 1 ? experienceSlices[1] : experienceText;
                String[] experienceSlices1 = experienceText.toLowerCase().split(monthString.toLowerCase());
                if (experienceSlices1.length > 1) {
                    // Removing every s strips the plural ending that the split leaves in front of
                    // the number.
                    restMonth = Integer.parseInt(experienceSlices1[0].replace("s", "").trim());
                }
                experienceMonthPicker.setValue(restMonth);

            } catch (Exception exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception during set month & Year value " + exception.getMessage());
                }
            }
        }
        alertDialogBuilder.setCancelable(true);
        // The dialog is created before the button listeners are bound because both lambdas need
        // the created instance; setCancelable(true) also lets back press and outside taps close it
        // without changing the field.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        cancelActionButton.setOnClickListener(view -> dismissAlertDialog(alertDialog, view));
        doneActionButton.setOnClickListener(view -> onExperienceDoneClick(alertDialog, experienceYearPicker, experienceMonthPicker, experienceEt, mContext, yearString, monthString, view));
        alertDialog.show();
    }

    private static void dismissAlertDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Closes the dialog, sets a required error on the field when both pickers are 0, then writes
     * the formatted text; for 0 years and 0 months the written text is empty.
     */
    private static void onExperienceDoneClick(AlertDialog alertDialog, NumberPicker experienceYearPicker, NumberPicker experienceMonthPicker, AppCompatEditText experienceEt, Context mContext, String yearString, String monthString, View v) {
        alertDialog.dismiss();
        if ((experienceYearPicker.getValue() == 0 && experienceMonthPicker.getValue() == 0)) {
            experienceEt.setError(mContext.getResources().getString(R.string.screen_label_required));
        } else {
            experienceEt.setError(null);
        }

        String year = "";
        if (experienceYearPicker.getValue() > 0) {
            // Example: with labels Year and Month, a year value of 2 and a month value of 1 give
            // '2 Years ' and '1 Month ', written as '2 Years 1 Month '. Values above 1 add an s.
            // The space after each unit is what lets showExperienceDialog split the text back into
            // both numbers.
            year = experienceYearPicker.getValue() + " " + yearString + (experienceYearPicker.getValue() > 1 ? "s " : " ");
        }

        String months = "";
        if (experienceMonthPicker.getValue() > 0) {
            months = experienceMonthPicker.getValue() + " " + monthString + (experienceMonthPicker.getValue() > 1 ? "s " : " ");
        }
        String experienceText;
        if (months.length() > 0) {
            experienceText = year + months;
        } else {
            experienceText = year;
        }
        experienceEt.setText(experienceText);
    }

    /**
     * return card title, or card message when the title is not usable
     *
     * @param userBadgeCard
     */
    public static String getCardTitle(final Card userBadgeCard) {
        // Example: a card whose title is rejected by hasText but whose message is 'Read this'
        // returns 'Read this'; a null card, or one with neither field usable, returns the empty
        // string.
        String cardTitle = "";
        if (userBadgeCard != null && userBadgeCard.title != null && PresentationUtility.hasText(userBadgeCard.title)) {
            cardTitle = userBadgeCard.title;
        } else if (userBadgeCard != null && userBadgeCard.message != null) {
            cardTitle = userBadgeCard.message;
        }
        return cardTitle;
    }

    /**
     * Creates dialog in order to show session expired occurred
     *
     * @param context      context
     * @param expiredCode  expired code
     */

    public static void sessionExpiredDialog(Context context, int expiredCode) {
        // Code 1 selects the session-expired texts and code 2 the suspended texts; any other code
        // leaves both null, so the layout's own title and message stay.
        String message = null;
        String dialogTitle = null;
        try {
            if (context != null) {
                // The dialog is neither cancelable nor closed by outside touches, so its OK button
                // is the only way to dismiss it.
                final Dialog sessionExpiredDialog = new Dialog(context, R.style.TransparentWindowStyle);
                sessionExpiredDialog.setContentView(R.layout.session_expired_dialog_layout);
                sessionExpiredDialog.setCancelable(false);
                sessionExpiredDialog.setCanceledOnTouchOutside(false);
                AppCompatTextView sessionExpiredDialogTitle = sessionExpiredDialog.findViewById(R.id.dialog_title);
                AppCompatTextView dialogMessage = sessionExpiredDialog.findViewById(R.id.dialog_message);
                AppCompatButton dialogButton = sessionExpiredDialog.findViewById(R.id.ok_button);
                // The team name is fetched before the code is checked, so the call happens for
                // every code; when present it is formatted into the message, otherwise the default
                // message without it is used.
                String teamName = PresentationUtility.popSessionExpiredTeamName(context);
                if (expiredCode == 1) {
                    dialogTitle = context.getResources().getString(R.string.session_expired_title);
                    if (teamName != null) {
                        message = String.format(context.getResources().getString(R.string.session_expired_message), teamName);
                    } else {
                        message = context.getResources().getString(R.string.session_expired_default_message);
                    }
                } else if (expiredCode == 2) {
                    dialogTitle = context.getResources().getString(R.string.user_suspended_title);
                    if (teamName != null) {
                        message = String.format(context.getResources().getString(R.string.user_suspended_message), teamName);
                    } else {
                        message = context.getResources().getString(R.string.user_suspended_default_message);
                    }
                }
                if (dialogTitle != null) {
                    sessionExpiredDialogTitle.setText(dialogTitle);
                }
                if (message != null) {
                    dialogMessage.setText(message);
                }
                dialogButton.setOnClickListener(view -> dismissDialog(sessionExpiredDialog, view));
                sessionExpiredDialog.show();
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in sessionExpiredDialog ==>> %s ", throwable.getMessage());
            }
        }

    }

    private static void dismissDialog(Dialog sessionExpiredDialog, View view) {
        sessionExpiredDialog.dismiss();
    }

    /**
     * Creates dialog in order to add to pathways return from bottom sheet dialog.
     *
     * @param context                           context
     * @param title                             title
     * @param description                       description
     * @param btnYesLabel                       btnYesLabel
     * @param btnNoLabel                        btnNoLabel
     * @param addToPathwayBottomSheetCallbackListener listener callback when dialog action happened
     */

    public static void showBottomSheetAlertDialog(Context context, int textColorIndex, String title, String description, String btnYesLabel, String btnNoLabel, final AddToPathwayBottomSheetCallbackListener addToPathwayBottomSheetCallbackListener) {
        try {

            if (context == null)
                return;

            // The inflater comes from the context's system service. Any label or text argument
            // that is null leaves the layout's own text in that view.
            View view = ((LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.add_to_pathway_alert_bottom_sheet, null);
            final AppCompatTextView titleTv = view.findViewById(R.id.title_view);
            final AppCompatTextView descTv = view.findViewById(R.id.description_view);
            final AppCompatTextView noBtn = view.findViewById(R.id.cancel_view);
            final AppCompatTextView yesBtn = view.findViewById(R.id.yes_view);
            if (btnYesLabel != null) {
                yesBtn.setText(btnYesLabel);
            }
            if (btnNoLabel != null) {
                noBtn.setText(btnNoLabel);
            }
            if (title != null) {
                titleTv.setText(title);
            }
            if (description != null) {
                descTv.setText(description);
            }
            // Both actions share the stored primary color for textColorIndex; a color string
            // Color.parseColor cannot read throws before the sheet is built, so nothing is shown.
            noBtn.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)));
            yesBtn.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            // Each button closes the sheet and then notifies the listener; closing it by swipe,
            // back press or an outside tap calls neither listener method.
            yesBtn.setOnClickListener(v -> invokeAddToPathwayConfirmed(bottomSheetDialog, addToPathwayBottomSheetCallbackListener, v));
            noBtn.setOnClickListener(v -> invokeAddToPathwayCancelled(bottomSheetDialog, addToPathwayBottomSheetCallbackListener, v));
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in showBottomSheetAlertDialog ==>> %s ", e.getMessage());
            }
        }
    }

    private static void invokeAddToPathwayConfirmed(final BottomSheetDialog bottomSheetDialog, final AddToPathwayBottomSheetCallbackListener addToPathwayBottomSheetCallbackListener, View v) {
        if (bottomSheetDialog != null) {
            // The sheet is dismissed before the listener runs.
            bottomSheetDialog.dismiss();
        }
        if (addToPathwayBottomSheetCallbackListener != null) {
            addToPathwayBottomSheetCallbackListener.onConfirm();
        }
    }

    /**
     * Same order as the confirm path: the sheet closes first, then onCancel runs if a listener was
     * given.
     */
    private static void invokeAddToPathwayCancelled(final BottomSheetDialog bottomSheetDialog, final AddToPathwayBottomSheetCallbackListener addToPathwayBottomSheetCallbackListener, View v) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        if (addToPathwayBottomSheetCallbackListener != null) {
            addToPathwayBottomSheetCallbackListener.onCancel();
        }
    }

    /**
     * Creates native alert dialog in order to show mandatory field bottom sheet
     *
     * @param context                    context
     * @param message                    message for content field details
     * @param markAsCompleteActionListener markAsCompleteActionListener
     * @param isLoginReq
     */
    public static void showValidationAlertDialog(Context context, int textColorIndex, String message, final MarkAsCompleteBottomSheetActionListener markAsCompleteActionListener, boolean isLoginReq, boolean isPlural) {
        // A null context shows nothing; later failures while building the dialog are caught and
        // logged.
        if (context == null) {
            return;
        }
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View markAsCompleteLayoutView = layoutInflater.inflate(R.layout.card_creation_alert_bottom_sheet, null, false);
            alertDialogBuilder.setView(markAsCompleteLayoutView);
            final AppCompatTextView markAsCompleteTitle = markAsCompleteLayoutView.findViewById(R.id.card_creation_alert_title_view);
            String formatted;
            // The title takes a plain s suffix when isPlural is true, e.g. the mandatory field
            // text followed directly by s.
            if (isPlural) {
                formatted = context.getString(R.string.mandatory_field) + "s";
            } else {
                formatted = context.getString(R.string.mandatory_field);
            }
            markAsCompleteTitle.setText(formatted);
            final AppCompatTextView markAsCompleteMessage = markAsCompleteLayoutView.findViewById(R.id.card_creation_alert_description_view);
            final AppCompatTextView setting_tv = markAsCompleteLayoutView.findViewById(R.id.go_to_setting_tv);
            // isLoginReq hides the settings link, which is the only view that calls the listener;
            // the dialog then closes only by back press or an outside tap, since the builder stays
            // cancelable by default.
            setting_tv.setVisibility(isLoginReq ? View.GONE : View.VISIBLE);
            markAsCompleteMessage.setText(message);
            setting_tv.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)));
            final AlertDialog alertDialog = alertDialogBuilder.create();
            setting_tv.setOnClickListener(view -> invokeCardCreationPositiveClick(alertDialog, markAsCompleteActionListener, view));
            alertDialog.show();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in showValidationAlertDialog ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Closes the dialog before calling clickOnPositiveBtn, so the listener runs with the dialog
     * already gone from the screen.
     */
    private static void invokeCardCreationPositiveClick(final AlertDialog alertDialog, MarkAsCompleteBottomSheetActionListener markAsCompleteActionListener, View view) {
        alertDialog.dismiss();
        if (markAsCompleteActionListener != null) {
            markAsCompleteActionListener.clickOnPositiveBtn();
        }
    }

    /**
     * Creates dialog in order to leave and delete group
     *
     * @param context             context
     */

    public static void showLeaveAndDeleteGroupDialog(Context context, String title, String message, String leaveGroup, String cancel, int textColorIndex, final DialogInterface.OnClickListener positiveResponseListener) {
        try {
            if (context == null){
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            // message goes through Html.fromHtml, so it is read as HTML: tags take effect and
            // plain newlines collapse into spaces. setCancelable(false) leaves the two buttons as
            // the only way out.
            builder.setTitle(title)
                    .setMessage(Html.fromHtml(message))
                    .setCancelable(false)
                    .setPositiveButton(leaveGroup, positiveResponseListener)
                    .setNegativeButton(cancel, (dialog, which) -> dismissLeaveAndDeleteDialog(dialog, which));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            Button negativeButton = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, textColorIndex)));
            }
            Button positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                // The leave button is always red, while cancel takes the stored primary color for
                // textColorIndex.
                positiveButton.setTextColor(Color.RED);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in showLeaveAndDeleteGroupDialog ==>> %s ", e.getMessage());
            }
        }
    }

    private static void dismissLeaveAndDeleteDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Creates dialog in order to unregister user
     *
     * @param context context
     */

    public static void showUnregisterUserDialog(Context context, String title, String message, String yes, String no, int textColor, final DialogInterface.OnClickListener listener) {
        try {
            // Unlike the other methods, textColor is a color value, not an index, and it tints
            // only the positive button. A context that is not an Activity throws on the cast, and
            // the catch logs it with nothing shown.
            if (context != null && !((Activity)context).isFinishing()){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title)
                .setMessage(Html.fromHtml(message))
                .setCancelable(false)
                .setPositiveButton(yes, listener)
                .setNegativeButton(no, (dialog, which) -> dismissUnregisterDialog(dialog, which));
                AlertDialog alert = builder.create();
                alert.show();
                // getButton is called after show(), when the button views exist; the negative
                // button keeps its default color.
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(textColor);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in showUnregisterUserDialog ==>> %s ", e.getMessage());
            }
        }
    }

    private static void dismissUnregisterDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
    
    /**
     * Open dialog to enter login and password for authentication
     *
     * @param mActivity   parent activity
     * @param uri         related uri
     * @param dialogListener custom callback listener
     */

    public static void showBrowserAuthenticationDialogue(final String uri, final Activity mActivity, final AuthDialogListener dialogListener) {
        // mActivity must be non-null: a null one makes the inflater lookup throw inside the try,
        // and the exception is logged and also reported to NewRelic.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            LayoutInflater factory = mActivity.getLayoutInflater();
            View textEntryView = factory.inflate(R.layout.galvatro_browser_dialogbox, null);

            final AppCompatEditText userName = textEntryView.findViewById(R.id.user_name_edit_text);
            final AppCompatEditText password = textEntryView.findViewById(R.id.password_edit_text);
            final AppCompatTextView btnSignin = textEntryView.findViewById(R.id.auth_sign_in_button);
            final AppCompatTextView btnCancel = textEntryView.findViewById(R.id.auth_cancel_button);
            final AppCompatTextView authenticationRequiredText = textEntryView.findViewById(R.id.dauth_requsertext);
            // When uri has text, the prompt names only its origin as returned by getUrlOrigin;
            // otherwise the layout's default prompt text stays.
            if (PresentationUtility.hasText(uri)) {
                String baseUrl = PresentationUtility.getUrlOrigin(uri);
                authenticationRequiredText.setText(String.format(mActivity.getString(R.string.website_authentication_require), baseUrl));
            }
            builder.setView(textEntryView);
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            // Neither button dismisses the dialog; both hand it to the listener, which must close
            // it. With setCancelable(false) blocking back press, a null listener leaves the dialog
            // open for good.
            btnSignin.setOnClickListener(view -> invokeAuthPositiveClick(dialogListener, userName, password, alertDialog, view));
            btnCancel.setOnClickListener(view -> invokeAuthNegativeClick(dialogListener, alertDialog, view));
            alertDialog.show();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", e.getMessage());
            }
            NewRelic.recordHandledException(e);
        }
    }

    /**
     * Credentials are read when the button is clicked; a missing field or null text is passed to
     * the listener as null rather than an empty string.
     */
    private static void invokeAuthPositiveClick(final AuthDialogListener dialogListener, final AppCompatEditText userName, final AppCompatEditText password, final AlertDialog alertDialog, final View v){
        if (dialogListener != null) {
            dialogListener.onClickPositiveButton(alertDialog, (userName != null && userName.getText() != null) ? userName.getText().toString() : null, (password != null && password.getText() != null) ? password.getText().toString() : null);
        }
    }

    /**
     * Passes only the dialog; the listener decides whether to dismiss it or keep it open.
     */
    private static void invokeAuthNegativeClick(final AuthDialogListener dialogListener,final AlertDialog alertDialog,final View v){
        if (dialogListener != null) {
            dialogListener.onClickNegativeButton(alertDialog);
        }
    }

}
