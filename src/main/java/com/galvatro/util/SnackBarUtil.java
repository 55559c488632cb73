/*
 * Shows styled snackbars: a colored message with an optional action, an HTML-text bar, and a
 * custom "no internet" bar. The no-internet variants hide the stock text and inflate
 * layout_no_internet into the snackbar's own layout. The subtitle and tap action depend on whether
 * the offline-access flag at the given index is on: a tap opens offline mode or the system
 * settings. Neither no-internet variant shows anything when the context is a HomeActivity.
 */
package com.galvatro.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.navigator.BaseNavigator;

import timber.log.Timber;

public class SnackBarUtil {

    /**
     * A persistent message gets LENGTH_INDEFINITE and any other gets LENGTH_SHORT. Every failure, such
     * as a missing text view, is caught and logged.
     */
    public static void showSnackBar(Context mContext, CoordinatorLayout coordinatorLayout,
                                    String message,
                                    boolean isPersistent,
                                    String actionMessage,
                                    final View.OnClickListener clickListener) {
        try {

            int textMessageColor = ContextCompat.getColor(mContext, R.color.snackbar_message_color);
            int actionButtonColor = ContextCompat.getColor(mContext, R.color.snackbar_button_color);

            Snackbar snackbar = Snackbar.make(coordinatorLayout, message,
                    isPersistent ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_SHORT)
                    .setAction(actionMessage, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClick(v);
                            }
                        }
                    }).setActionTextColor(actionButtonColor);

            // The message color is applied by finding the library's own snackbar_text view inside
            // the bar.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(textMessageColor);

            snackbar.show();

        } catch (Exception e) {

            Timber.e("Exception Caught ==>> " + e.getMessage());

        }

    }


    /**
     * -1 is the "no anchor" value checked by the anchored variant.
     */
    public static void showNoInternetSnackBar(CoordinatorLayout coordinatorLayout, Context context, int index) {
        showNoInternetSnackBarAnchored(coordinatorLayout, context,index, -1);

    }

    public static void showNoInternetSnackBarAnchored(CoordinatorLayout coordinatorLayout, Context context, int index,int anchorViewId) {
        if(context!=null && !(context instanceof HomeActivity) && coordinatorLayout!=null) {
            // The bar is made with empty text; the stock text view is made INVISIBLE so the custom
            // view can take over the visible content.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            ((TextView) butterknife.ButterKnife.findById(snackbarLayout, R.id.snackbar_text)).setVisibility(View.INVISIBLE);

            LayoutInflater inflater = LayoutInflater.from(coordinatorLayout.getContext());
            // It is inflated with no parent and attached to snackbarLayout further down.
            View snackView = inflater.inflate(R.layout.layout_no_internet, null);

            Drawable noWifiDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_no_wifi);

            // SRC_IN with white repaints every opaque pixel of the icon white and keeps its alpha.
            noWifiDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN));

            ImageView imageViewNoWifi = butterknife.ButterKnife.findById(snackView, R.id.imageView_layoutNoInternet_noWifi);
            imageViewNoWifi.setImageDrawable(noWifiDrawable);

            Drawable next = AppCompatResources.getDrawable(context, R.drawable.ic_next_navigation);
            ImageView imageViewNext = butterknife.ButterKnife.findById(snackView, R.id.imageView_layoutNoInternet_next);
            imageViewNext.setImageDrawable(next);

            String title = context.getString(R.string.you_are_offline);
            String subTitle = context.getString(R.string.offline_bottom_sheet_message);
            String snackBarSubtitle = context.getString(R.string.setting_snackbar_message);

            TextView textViewTitle = snackView.findViewById(R.id.textView_layoutNoInternet_title);
            TextView textViewSubTitle = snackView.findViewById(R.id.textView_layoutNoInternet_subTitle);
            ConstraintLayout constraintLayoutParent = butterknife.ButterKnife.findById(snackView, R.id.constraintLayout_layoutNoInternet_parent);

            textViewTitle.setText(title);
            // Offline access enabled: offer offline mode, otherwise point to the system settings
            if(PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_OFFLINE_ACCESS,index)) {
                textViewSubTitle.setText(subTitle);
                // Inside OfflineActivity no listener is set, so tapping the bar does nothing
                // there.
                if(!(context instanceof OfflineActivity)) {
                    constraintLayoutParent.setOnClickListener(v -> openOfflineMode(context, v));
                }
            } else {
                textViewSubTitle.setText(snackBarSubtitle);
                constraintLayoutParent.setOnClickListener(v->openWifiSettings(context,v));
            }
            // With an anchor id, the snackbar's own CoordinatorLayout params are edited in place
            // to sit at the top of that view, and the same params object is also assigned to the
            // custom view.
            if(anchorViewId!=-1) {
                CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
                params2.setAnchorId(anchorViewId);
                params2.anchorGravity = Gravity.TOP;
                params2.gravity = Gravity.TOP;
                snackView.setLayoutParams(params2);
            }
            // Zero padding lets the inflated layout fill the bar edge to edge.
            snackbarLayout.setPadding(0, 0, 0, 0);
            // Index 0 places the custom view before the stock text and action views in the bar.
            snackbarLayout.addView(snackView, 0);
            snackbar.show();
        }
    }

    private static void openOfflineMode(Context context,View view) {
        BaseNavigator.navigateToOffline(context);
    }

    private static void openWifiSettings(Context context,View view) {
        SystemUtil.openSystemSettings(context);
    }

    /**
     * Same build as the anchored variant, except Snackbar.make finds its parent by walking up from
     * anchorView, and there is no anchoring step.
     */
    public static void showNoInternetSnackBarForView(View anchorView, Context context, int index) {
        if(context!=null && !(context instanceof HomeActivity) && anchorView!=null) {
            Snackbar snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            ((TextView) butterknife.ButterKnife.findById(snackbarLayout, R.id.snackbar_text)).setVisibility(View.INVISIBLE);

            LayoutInflater inflater = LayoutInflater.from(anchorView.getContext());
            View snackView = inflater.inflate(R.layout.layout_no_internet, null);

            Drawable noWifiDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_no_wifi);

            noWifiDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN));

            ImageView imageViewNoWifi = butterknife.ButterKnife.findById(snackView, R.id.imageView_layoutNoInternet_noWifi);
            imageViewNoWifi.setImageDrawable(noWifiDrawable);

            Drawable next = AppCompatResources.getDrawable(context, R.drawable.ic_next_navigation);
            ImageView imageViewNext = butterknife.ButterKnife.findById(snackView, R.id.imageView_layoutNoInternet_next);
            imageViewNext.setImageDrawable(next);

            String title = context.getString(R.string.you_are_offline);
            String subTitle = context.getString(R.string.offline_bottom_sheet_message);
            String snackbarSubtitle = context.getString(R.string.setting_snackbar_message);

            TextView textViewTitle = snackView.findViewById(R.id.textView_layoutNoInternet_title);
            TextView textViewSubTitle = snackView.findViewById(R.id.textView_layoutNoInternet_subTitle);
            ConstraintLayout constraintLayoutParent = butterknife.ButterKnife.findById(snackView, R.id.constraintLayout_layoutNoInternet_parent);

            textViewTitle.setText(title);
            // Offline access enabled: offer offline mode, otherwise point to the system settings
            if(PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_OFFLINE_ACCESS,index)) {
                    // Matches the other variant: the offline-mode tap is skipped inside
                    // OfflineActivity, and settings is the fallback when the flag is off.
                    textViewSubTitle.setText(subTitle);
                if(!(context instanceof OfflineActivity)) {
                    constraintLayoutParent.setOnClickListener(v -> openOfflineModeFromView(context, v));
                }
            } else {
                textViewSubTitle.setText(snackbarSubtitle);
                constraintLayoutParent.setOnClickListener(v->openWifiSettingsFromView(context,v));
            }

            snackbarLayout.setPadding(0, 0, 0, 0);
            snackbarLayout.addView(snackView, 0);
            snackbar.show();
        }
    }

    private static void openOfflineModeFromView(Context context,View view) {
        BaseNavigator.navigateToOffline(context);
    }

    private static void openWifiSettingsFromView(Context context,View view) {
        SystemUtil.openSystemSettings(context);
    }

    /**
     * Nothing is shown if any argument is null; the HTML is rendered to styled text and shown for
     * LENGTH_LONG.
     */
    public static void showHtmlSnackBar(Context context, CoordinatorLayout coordinatorLayout,String htmlText) {
        if(coordinatorLayout!=null && context!=null && htmlText!=null) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, Html.fromHtml(htmlText), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

}
