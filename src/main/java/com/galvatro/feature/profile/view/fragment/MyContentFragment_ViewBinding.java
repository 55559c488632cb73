/*
 * Binds a MyContentFragment to its inflated layout. The constructor looks up five views by id,
 * reads four strings from resources, and writes all of them into the fragment. unbind later clears
 * the view fields so the fragment stops holding them. The base LoadDataFragment bindings are set
 * up before these and torn down after them.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class MyContentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private MyContentFragment target;

  @UiThread
  public MyContentFragment_ViewBinding(MyContentFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.profile_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyTextView'", AppCompatTextView.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mHorizontalCardItemView = Utils.findRequiredViewAsType(source, R.id.horizontal_card_view, "field 'mHorizontalCardItemView'", RecyclerView.class);

    // The strings are read once here and unbind does not clear them, so they stay set on the
    // fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNoProfileContents = res.getString(R.string.no_my_content);
    target.mSuspendedTitleMsg = res.getString(R.string.user_suspended_title);
    target.mSuspendedDescMsg = res.getString(R.string.user_suspended_default_message);
    target.mOkayMsg = res.getString(R.string.okay);
  }

  @Override
  public void unbind() {
    MyContentFragment target = this.target;
    // A second unbind throws instead of clearing twice, because target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mEmptyViewContainer = null;
    target.mEmptyTextView = null;
    target.mSwipeListLayout = null;
    target.mHorizontalCardItemView = null;

    // Base bindings are released last, mirroring the constructor, where they were created first.
    super.unbind();
  }
}
