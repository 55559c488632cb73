/*
 * Ties NotificationListFragment's fields to its inflated layout and resources. The constructor
 * first lets the base binding set up the fields it owns, then looks up each view by id, routes
 * taps on the retry button to the fragment's handler, and reads a colour, two drawables and
 * several strings through the view's context. unbind undoes the view half: it clears the
 * fragment's view fields and the click listener, then hands over to the base class. Each binding
 * object can be unbound only once.
 */
package com.galvatro.feature.notification.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds the notification list, its empty state and the offline banners, the retry button and the
 * fragment's strings, drawables and colour; unbind clears the views and the click listener.
 */
public class NotificationListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses the null to detect a second call.
   */
  private NotificationListFragment target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View view_button_errorView_retry;

  /**
   * Must run on the main thread. source is the view tree in which every id below is looked up.
   */
  @UiThread
  public NotificationListFragment_ViewBinding(final NotificationListFragment target, View source) {
    // The base binding fills the inherited fields first, before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is not found under source or the view has another type. The
    // quoted text names the field in that error, so a layout that drops one of these ids fails
    // here instead of leaving a null field.
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyNotificationsMsg = Utils.findRequiredViewAsType(source, R.id.empty_notifications_msg, "field 'mEmptyNotificationsMsg'", AppCompatTextView.class);
    target.mNoNotificationMessage = Utils.findRequiredViewAsType(source, R.id.no_notification_message, "field 'mNoNotificationMessage'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.notification_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mViewNoInternetSheet = Utils.findRequiredViewAsType(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'", View.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'", View.class);
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mNoNotificationContainer = Utils.findRequiredViewAsType(source, R.id.no_notification_container, "field 'mNoNotificationContainer'", RelativeLayout.class);
    // No cast is needed because only a click listener is attached. The message names the fragment
    // method that depends on this view.
    view = Utils.findRequiredView(source, R.id.button_errorView_retry, "method 'onButtonRetryClick'");
    view_button_errorView_retry = view;
    // The debouncing listener ignores further taps until the first one has been processed, so a
    // quick double tap starts one retry and not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryClick();
      }
    });

    // Resources are read through the view's context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat reads colours and drawables in a form that also works on older platform
    // versions.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mNoNotificationsNessage = res.getString(R.string.no_notifications_message);
    target.mNotificationNoMessage = res.getString(R.string.notification_no_message);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mExceptionMsgNoConnection = res.getString(R.string.exception_message_no_connection);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    NotificationListFragment target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled. The colour, drawables and strings set in the constructor
    // stay on the fragment.
    target.mSwipeNotificationList = null;
    target.mRecyclerView = null;
    target.mEmptyNotificationsMsg = null;
    target.mNoNotificationMessage = null;
    target.mCoordinatorLayout = null;
    target.mViewNoInternetSheet = null;
    target.mTextViewNoInternetTitle = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mImageViewNextIcon = null;
    target.mImageViewNoWifi = null;
    target.mViewInternetAvailable = null;
    target.mTextViewInternetAvailable = null;
    target.mNoNotificationContainer = null;

    // Removing the listener drops the view's reference, through the anonymous class, back to the
    // fragment.
    view_button_errorView_retry.setOnClickListener(null);
    view_button_errorView_retry = null;

    // The base class clears its own fields last, after this class has released everything it
    // bound.
    super.unbind();
  }
}
