/*
 * Colors the indeterminate spinner of a ProgressViewHolder with the stored primary color of an
 * organization, using the user given at construction to choose the organization.
 */
package com.galvatro.feature.card.view.configureCard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.util.PresentationUtility;

public class ConfigureProgressViewHolder {

  private Context context;
  private User user;

  public ConfigureProgressViewHolder(Context context, User user) {
    this.context = context;
    this.user = user;
  }

  public void tintProgress(ProgressViewHolder progressViewHolder) {
    progressViewHolder.mProgress.setIndeterminate(true);
    Drawable drawable = progressViewHolder.mProgress.getIndeterminateDrawable();
    // Color.parseColor throws IllegalArgumentException if the stored string cannot be parsed, and
    // a null user falls back to organization id 0. SRC_IN keeps the drawable's shape and replaces
    // its pixels with the color.
    drawable.setColorFilter(
        Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                           user != null ? user.organizationId : 0)),
        PorterDuff.Mode.SRC_IN);
  }
}
