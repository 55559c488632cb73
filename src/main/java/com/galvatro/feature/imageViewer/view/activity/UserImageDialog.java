/*
 * Shows a user's image and name in an alert dialog with two tappable areas. Tapping the image
 * opens the profile image through ImageUtil, and tapping the view-profile link runs a
 * UserOnClickListener with the stored users, session manager and source. The constructor only
 * stores its arguments. show inflates the layout, builds the dialog, binds and configures the
 * views through setupViews, then displays it. Each tap handler dismisses the dialog after acting,
 * and show swallows any exception, so a failure anywhere in it leaves no dialog on screen.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

public class UserImageDialog {
    /**
     * Set by show; setupViews binds against this field rather than its parameter, and both hold
     * the same inflated view.
     */
    private View dialogView;
    private Context context;
    private String imageUrl;
    private String userName;

    private int profileTextColor;
    private User user;
    private User currentUser;
    private String source;

    private SessionManagerService sessionManager;

    @BindView(R.id.user_image_ripple_effect)
    RippleView mImageRipple;
    @BindView(R.id.view_profile_ripple_effect)
    RippleView mViewProfileRipple;
    @BindView(R.id.dialog_user_image)
    AppCompatImageView mDialogUserImage;
    @BindView(R.id.user_name)
    AppCompatTextView mUserTitle;
    @BindView(R.id.view_profile)
    AppCompatTextView mViewProfileText;

    @BindString(R.string.view_profile)
    String mViewProfile;

    /**
     * Created in show before the ripple listeners are attached, so both listeners can dismiss it.
     */
    private AlertDialog dialog;

    /**
     * @param context Context
     * @param imageUrl imageUrl
     * @param userName userName
     * @param user user
     * @param currentUser currentuser
     * @param source source
     */
    public UserImageDialog(Context context, String imageUrl, String userName, User user , User currentUser , SessionManagerService sessionManager , String source) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.userName = userName;
        this.user = user;
        this.currentUser = currentUser;
        this.sessionManager = sessionManager;
        this.source = source;
    }

    /**
     * show dialog.
     */
    public void show() {
        try {
            dialogView = LayoutInflater.from(context).inflate(R.layout.layout_user_image_overlay_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            dialog = builder.create();
            // Without a window, views are never bound and the dialog is never shown.
            if (dialog.getWindow() != null) {
                // The animation style is set on the window attributes before show so that it
                // applies when the dialog appears.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                setupViews(dialogView);
                dialog.show();
            }
        } catch (Exception ex) {
            //Do nothing
        }

    }

    private void setupViews(View view) {
        // Binding must come first, because every annotated field used below stays null until
        // ButterKnife fills it from the inflated layout.
        ButterKnife.bind(UserImageDialog.this, dialogView);
        // OR-ing adds the underline flag and keeps the paint flags already set on the text view.
        mViewProfileText.setPaintFlags(mViewProfileText.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
        // A null user falls back to organization id 0 for the stored primary color. If
        // Color.parseColor throws on the returned string, the catch in show absorbs it and the
        // dialog is not shown.
        profileTextColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context , user != null ? user.organizationId : 0));
        mViewProfileText.setTextColor(profileTextColor);
        mViewProfileText.setText(mViewProfile);
        mUserTitle.setText(userName);
        ImageUtil.getInstance().loadOverlayImage(view.getContext(), imageUrl, mDialogUserImage);
        // The listener runs after the ripple animation finishes, so the action and the dismissal
        // follow the visual effect.
        mImageRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                ImageUtil.getInstance().showProfileImage(context, imageUrl, userName, user , true , false);
                dialog.dismiss();
            }
        });

        mViewProfileRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                // The ripple view is passed as the clicked view, and the dialog is dismissed only
                // after the listener's onClick returns.
                new UserOnClickListener(context , sessionManager , user , currentUser , source , null).onClick(view);
                dialog.dismiss();
            }
        });

        view.setVisibility(View.VISIBLE);
    }
}
