/*
 * Binds a CategoryViewHolder: it looks up the row's icon, title and arrow views by id, then
 * resolves a black colour and the search icon from the item view's context. The holder's
 * constructor needs both resolved values right after this runs, because it tints the icon at once.
 * unbind clears only the three view fields and throws if called twice.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SearchSuggestionAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private SearchSuggestionAdapter.CategoryViewHolder target;

  @UiThread
  public SearchSuggestionAdapter$CategoryViewHolder_ViewBinding(
      SearchSuggestionAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception naming the field.
    target.mSearchItemImageView = Utils.findRequiredViewAsType(source, R.id.category_item_image, "field 'mSearchItemImageView'", AppCompatImageView.class);
    target.mSearchTitleView = Utils.findRequiredViewAsType(source, R.id.row_title_view, "field 'mSearchTitleView'", TextView.class);
    target.mSuggestionArrow = Utils.findRequiredViewAsType(source, R.id.arrow_set_search, "field 'mSuggestionArrow'", AppCompatImageView.class);

    // The colour and the icon are resolved once per holder, not once per bind.
    Context context = source.getContext();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDrawableSearchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the target already null and throws instead of clearing again.
    SearchSuggestionAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchItemImageView = null;
    target.mSearchTitleView = null;
    target.mSuggestionArrow = null;
  }
}
