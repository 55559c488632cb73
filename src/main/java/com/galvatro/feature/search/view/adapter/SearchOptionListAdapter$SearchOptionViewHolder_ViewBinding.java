/*
 * Wires a SearchOptionViewHolder to its item layout. The constructor looks up six views by id and
 * stores them in the holder, then resolves two colours, two drawables and a string from the item
 * view's context. ButterKnife.bind in the holder's constructor creates this object, so every field
 * is set before the adapter first binds data. unbind later clears the six view fields.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SearchOptionListAdapter$SearchOptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private SearchOptionListAdapter.SearchOptionViewHolder target;

  @UiThread
  public SearchOptionListAdapter$SearchOptionViewHolder_ViewBinding(
      SearchOptionListAdapter.SearchOptionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view is of another type, so a layout change that drops one of these ids breaks holder
    // creation.
    target.mSearchFilterOptionab = Utils.findRequiredViewAsType(source, R.id.filter_option_ab, "field 'mSearchFilterOptionab'", AppCompatTextView.class);
    target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'mFilterContainer'", RelativeLayout.class);
    target.mFilterContentContainer = Utils.findRequiredViewAsType(source, R.id.filter_main_container_layout, "field 'mFilterContentContainer'", RelativeLayout.class);
    target.mSearchFilterOptiontv = Utils.findRequiredViewAsType(source, R.id.filter_option_tv, "field 'mSearchFilterOptiontv'", AppCompatTextView.class);
    target.mSelectedFilterItemTV = Utils.findRequiredViewAsType(source, R.id.selected_filter_item_tv, "field 'mSelectedFilterItemTV'", AppCompatTextView.class);
    target.mClearFilterListOption = Utils.findRequiredViewAsType(source, R.id.clear_filter_option_iv, "field 'mClearFilterListOption'", AppCompatImageView.class);

    // Colours, drawables and the string are resolved once per holder from the item view's own
    // context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDropDrawable = ContextCompat.getDrawable(context, R.drawable.ic_expand);
    target.mDeleteButtonDrawable = ContextCompat.getDrawable(context, R.drawable.delete_black);
    target.mClearAllStr = res.getString(R.string.clear_all_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before being nulled so the fields can still be cleared through it; a
    // second call finds null and throws.
    SearchOptionListAdapter.SearchOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are released; the colours, drawables and string stay on the holder.
    target.mSearchFilterOptionab = null;
    target.mFilterContainer = null;
    target.mFilterContentContainer = null;
    target.mSearchFilterOptiontv = null;
    target.mSelectedFilterItemTV = null;
    target.mClearFilterListOption = null;
  }
}
