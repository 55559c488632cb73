/*
 * Shows a badge-earned dialog after a pathway is marked complete, and syncs the assignment
 * completion whether or not the dialog appears. The constructor takes the badge from the
 * MarkAsComplete. show() inflates the layout, fills the texts, loads the badge image and plays a
 * check-mark animation that flips to the badge when it ends. A share button appears only when the
 * badge has an identifier, and its clicks pass that identifier to the listener.
 */
package com.galvatro.feature.markAsComplete.view.dialogView;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.util.FlipAnimator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.SmoothCheckBox;

public class PathwayBadgeDialog {


    private Context context;

    private UserBadges userBadges;
    private MarkAsComplete markAsComplete;
    private PathwayBadgeDialogListener listener;

    public PathwayBadgeDialog(Context context, MarkAsComplete markAsComplete, PathwayBadgeDialogListener listener) {
        this.context = context;
        this.markAsComplete = markAsComplete;
        // markAsComplete must be non-null because its badge is read here; a null badge makes
        // show() skip the dialog.
        this.userBadges = markAsComplete.userBadge;
        this.listener = listener;
    }


    public void show() {
        // Without a context or a badge, no dialog is built, but the completion is still synced, so
        // callers get the same side effect either way.
        if (context == null || userBadges == null) {
            PresentationUtility.syncAssignmentCompletion(markAsComplete);
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null parent because the AlertDialog supplies the container when the view
        // is set.
        View view = layoutInflater.inflate(R.layout.pathway_complete_receive_badge_layout, null);
        ButterKnife.bind(this, view);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        AppCompatTextView titleAppCompat = (AppCompatTextView) ButterKnife.findById(view, R.id.main_title);
        AppCompatTextView messageAppCompat = (AppCompatTextView) ButterKnife.findById(view, R.id.message_text);
        AppCompatImageView badgeImage = (AppCompatImageView) ButterKnife.findById(view, R.id.badge_image);
        AppCompatTextView badgeName = (AppCompatTextView) ButterKnife.findById(view, R.id.badge_name);
        SmoothCheckBox checkBox = (SmoothCheckBox) ButterKnife.findById(view, R.id.check_mark_view);
        AppCompatButton shareBadgeButton = (AppCompatButton) ButterKnife.findById(view, R.id.appCompatButton_userBadgeDialog_shareBadgeButton);
        titleAppCompat.setText(context.getString(R.string.congratulations));
        messageAppCompat.setText(context.getString(R.string.you_earned_a_badge_text));
        badgeName.setText(userBadges.title);
        // The badge URL is given an https scheme, and ic_default_badge is the fallback image for
        // the circular load.
        ImageUtil.getInstance().loadCircularImage(context, PresentationUtility.addHttpsScheme(userBadges.imageUrl), badgeImage, R.drawable.ic_default_badge);
        // Checked with animation, so the end listener below fires to reveal the message, name and
        // badge image.
        checkBox.setChecked(true, true);
        checkBox.setOnAnimationEndListener(() -> {
            messageAppCompat.setVisibility(View.VISIBLE);
            badgeName.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            badgeImage.setVisibility(View.VISIBLE);
            // Alpha is reset to full before the flip, which runs from the check box to the badge
            // image.
            checkBox.setAlpha(1.0f);
            FlipAnimator.flipView(context, checkBox, badgeImage, false);
        });
        // Disabled so the user cannot untick the check mark while it acts as an animation.
        checkBox.setEnabled(false);
        // The null check tolerates a layout that has no share button.
        if (shareBadgeButton != null) {
            if (userBadges.identifier != null) {
                shareBadgeButton.setVisibility(View.VISIBLE);
                shareBadgeButton.setOnClickListener(this::onShareClick);
            } else {
                shareBadgeButton.setVisibility(View.GONE);
            }
        }
        builder.setView(view);
        builder.show();
        // Completion is synced right after the dialog opens, not when it is dismissed.
        PresentationUtility.syncAssignmentCompletion(markAsComplete);
    }

    private void onShareClick(View view) {
        if (listener != null) {
            // The identifier is non-null here, because the share button is shown only when it is
            // set.
            listener.shareBadgeDialog(userBadges.identifier);
        }
    }


    public interface PathwayBadgeDialogListener {
        void shareBadgeDialog(String userBadgeIdentifier);
    }


}
