/*
 * Binds a PremiumContentViewHolder to its inflated item view by looking up the ripple view, the
 * provider layout and the content image by id; each lookup throws if the view is missing or of
 * another type. unbind nulls all three references and drops the holder, so a second call throws
 * IllegalStateException.
 */
package com.galvatro.feature.discover.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class DiscoverPremiumContentAdapter$PremiumContentViewHolder_ViewBinding implements Unbinder {
  private DiscoverPremiumContentAdapter.PremiumContentViewHolder target;

  @UiThread
  public DiscoverPremiumContentAdapter$PremiumContentViewHolder_ViewBinding(
      DiscoverPremiumContentAdapter.PremiumContentViewHolder target, View source) {
    this.target = target;

    target.mContentImageRippleView = Utils.findRequiredViewAsType(source, R.id.card_ripple_view, "field 'mContentImageRippleView'", RippleView.class);
    target.mFeaturedProviderRV = Utils.findRequiredViewAsType(source, R.id.featured_provider_rv, "field 'mFeaturedProviderRV'", RelativeLayout.class);
    target.mContentImage = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'mContentImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverPremiumContentAdapter.PremiumContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.mContentImageRippleView = null;
    target.mFeaturedProviderRV = null;
    target.mContentImage = null;
  }
}
