/*
 * Shows the option rows of one filter group in a RecyclerView. filterType chooses how each
 * Aggregation row is drawn: star ratings, a name with a count, or a selected-count label with a
 * clear button. Selection is kept as a list of ids held by reference from the caller and changed
 * in place. A row tap toggles the row's id in that list and notifies the listener. The indicator
 * then plays an animated icon, and the row is rebound so styleSelectionIndicator draws its settled
 * state. getAggregations copies the current selection back onto each Aggregation's isSelected
 * flag.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.User;
import com.galvatro.util.AVDWrapper;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

public class FilterBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  /**
   * Package-private, unlike the other fields, so other classes in this package can reach the list
   * directly.
   */
  List<Aggregation> aggregations;
  private String filterType;
  private int themeColor;

  /**
   * The caller's list itself, not a copy. Row taps, the Year reset and the clear button all add to
   * it or remove from it, so the caller sees each change.
   */
  private List<String> selectedIds;

  /**
   * A single instance of each animated icon serves every row, so whichever row was tapped last is
   * the one showing and playing it. Both stay null below API 21.
   */
  private AnimatedVectorDrawable checkDrawable;
  private AnimatedVectorDrawable addDrawable;

  private FilterBottomSheetAdapterListener listener ;

  private User user;

  public FilterBottomSheetAdapter(Context context, List<Aggregation> aggregations, List<String> selectedIds, String filterType, User user) {
    this.context = context;
    this.user = user;
    // The organization's stored primary color string is parsed once into an ARGB int, using
    // organization 0 when there is no user. Color.parseColor throws IllegalArgumentException if
    // the stored string is not a valid color.
    themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context,
        user != null ?  user.organizationId : 0));
    this.aggregations = aggregations;
    this.filterType = filterType;
    this.selectedIds = selectedIds;

    // AnimatedVectorDrawable exists from Lollipop (API 21). On older devices these fields stay
    // null, and animateSelectionChange skips the animation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
      this.addDrawable = (AnimatedVectorDrawable) this.context.getResources().getDrawable(R.drawable.ic_add_animatable);
      this.checkDrawable = (AnimatedVectorDrawable) this.context.getResources().getDrawable(R.drawable.ic_check_animatable);
    }
  }


  @Override public int getItemCount() {
    // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
    return aggregations != null ? aggregations.size() : 0;
  }

  /**
   * Every aggregation's isSelected flag is overwritten from membership of its id in selectedIds.
   * For example, with selectedIds ["3"], only the aggregation whose id is "3" comes back with
   * isSelected true.
   */
  public List<Aggregation> getAggregations() {
    for (Aggregation aggregation : aggregations) {
      if (selectedIds.contains(aggregation.id)) {
        aggregation.isSelected = true;
      } else {
        aggregation.isSelected = false;
      }
    }
    return aggregations;
  }

  public void setListener(FilterBottomSheetAdapterListener listener){
    this.listener = listener;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

    View layoutView = LayoutInflater.from(context).inflate(R.layout.item_search_filter_option_list, viewGroup, false);
    return new FilterOptionListAdapterViewHolder(layoutView);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    final FilterOptionListAdapterViewHolder holder = (FilterOptionListAdapterViewHolder) viewHolder;
    // Tints are reapplied on every bind because rows are recycled. The add icon takes the theme
    // color, the check icon white, and the selected checkmark the theme color.
    holder.mAddDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
    holder.mCheckDrawable.setColorFilter(holder.mWhiteColor, PorterDuff.Mode.SRC_ATOP);
    holder.mSelectedDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
    // The click handler is attached again on each bind. It reads the holder's adapter position at
    // click time, so it stays correct if rows move after binding.
    attachClickListener(holder.mClParentContainer,viewHolder);
    bindOptionContent(holder,position);
  }

  private void bindOptionContent(FilterOptionListAdapterViewHolder holder, int position) {
    final Aggregation aggregation = aggregations.get(position);
    // A switch on a String needs filterType to be non-null. Here "Rating" must match exactly,
    // while the later checks ignore case.
    switch (filterType) {
      case "Rating": {
        holder.mRatingBar.setVisibility(View.VISIBLE);
        holder.mRatingBar.setIndicator(true);
        // The aggregation id is parsed as the star value, so id "4" shows four stars. An id that
        // is not numeric throws NumberFormatException.
        holder.mRatingBar.setRating(Float.parseFloat(aggregation.id));
        holder.mRatingBar.setBorderColor(holder.mGoldColor);
        holder.mRatingBar.setPressedBorderColor(holder.mGoldColor);
        holder.mRatingBar.setFillColor(holder.mGoldColor);
        // INVISIBLE hides the name but keeps its space in the layout, whereas the profile image
        // and count label are removed with GONE.
        holder.mTvProfileName.setVisibility(View.INVISIBLE);
        holder.mIvProfileImage.setVisibility(View.GONE);
        holder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
        holder.mIvSelectItem.setVisibility(View.VISIBLE);
        break;
      }
      default: {
        holder.mRatingBar.setVisibility(View.GONE);

        if (aggregation.source_image_url != null) {
          holder.mIvProfileImage.setVisibility(View.VISIBLE);
          ImageUtil.getInstance().loadImage(context, aggregation.source_image_url, holder.mIvProfileImage, true);
        } else {
          holder.mIvProfileImage.setVisibility(View.GONE);
        }

        // Only Type and Sources rows append a count. For example, display_name "News" with count
        // 12 gives "News (12)", or "News (0)" when isShow is false. Other types show just "News".
        String profileName = aggregation.display_name + ("Type".equalsIgnoreCase(filterType) ||
            "Sources".equalsIgnoreCase(filterType) ?
            " (" + (aggregation.isShow ? aggregation.count : 0) + ")" : "");
        holder.mTvProfileName.setText(profileName);
        holder.mTvProfileName.setVisibility(View.VISIBLE);

        // Filter rows show a count label and clear button instead of the selection circle. The
        // circle is made invisible but keeps its space.
        if ("Filter".equalsIgnoreCase(filterType)) {
          holder.mOverAllSelectedTextLabelTV.setVisibility(View.VISIBLE);
          String selectTextLabel;
          if (aggregation.count>0) {
            // Inside this branch count is always above zero, so the conditional always passes the
            // count. For example, count 3 fills the format's placeholder with 3.
            selectTextLabel = String.format(holder.mTotalSelectedStr, aggregation.count>0 ? aggregation.count : "");
            holder.mOverAllSelectedTextLabelTV.setTextColor(holder.mBlackColor);
            holder.mOverAllSelectedTextLabelTV.setTypeface(null,Typeface.BOLD);
            holder.mClearFilter.setVisibility(View.VISIBLE);
            holder.mClearFilter.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (listener!=null) {
                  // The clear button removes the entry matching display_name, not id. It changes
                  // selectedIds only when a listener is set, and reports isRowTapped as false.
                  selectedIds.remove(aggregation.display_name);
                  listener.onFilterChanged(false,aggregation.type);
                }
              }
            });
          } else {
            selectTextLabel =  holder.mSelectStr;
            holder.mOverAllSelectedTextLabelTV.setTextColor(holder.mLightGrayColor);
            holder.mOverAllSelectedTextLabelTV.setTypeface(null,Typeface.NORMAL);
            // The label's right margin is set to the 16dp pixel value only while nothing is
            // selected.
            ConstraintLayout.LayoutParams selectLayoutParams = (ConstraintLayout.LayoutParams)holder.mOverAllSelectedTextLabelTV.getLayoutParams();
            selectLayoutParams.setMargins(0,0,holder.mPaddingNormal,0);
            holder.mOverAllSelectedTextLabelTV.setLayoutParams(selectLayoutParams);
            holder.mClearFilter.setVisibility(View.GONE);
          }
          holder.mOverAllSelectedTextLabelTV.setText(selectTextLabel);

          holder.mIvSelectItem.setVisibility(View.INVISIBLE);
        }else{
          holder.mClearFilter.setVisibility(View.GONE);
          holder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
          holder.mIvSelectItem.setVisibility(View.VISIBLE);
        }

      }
    }
    // Runs for every filter type, including Filter rows whose indicator was just made invisible.
    styleSelectionIndicator(holder, aggregation.id);
  }

  private void attachClickListener(final View itemView, final RecyclerView.ViewHolder viewHolder) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final int adapterPosition = viewHolder.getAdapterPosition();
        final FilterOptionListAdapterViewHolder holder = (FilterOptionListAdapterViewHolder) viewHolder;

        // NO_POSITION is returned when the holder is no longer bound to a row, such as during
        // removal. Such taps are ignored.
        if (aggregations != null && adapterPosition != RecyclerView.NO_POSITION) {
          Aggregation aggregation = aggregations.get(adapterPosition);

          // Year allows one choice. If the tapped row's display_name is not already in the list,
          // the whole list is cleared and every row refreshed before the id is toggled below. For
          // example, with ["2019"] selected, tapping 2020 leaves only 2020's id.
          if("Year".equalsIgnoreCase(filterType)){
            if (!selectedIds.contains(aggregation.display_name)) {
              selectedIds.clear();
              notifyDataSetChanged();
            }
          }

          // A tap toggles the id: it is removed if present and added if absent. Because of this, a
          // duplicate id is never added by a tap.
          if (selectedIds.contains(aggregation.id)) {
            selectedIds.remove(aggregation.id);
          } else {
            selectedIds.add(aggregation.id);
          }

          if (listener != null) {
            listener.onFilterChanged(true, aggregation.type);
          }

          // The state passed is the one after the toggle, so true plays the selection animation.
          animateSelectionChange(itemView, holder, selectedIds.contains(aggregation.id), adapterPosition);
        }
      }
    });
  }
  private void styleSelectionIndicator(FilterOptionListAdapterViewHolder holder, String aggregationId) {
    // The indicator's background must be a GradientDrawable, or this cast fails. It is drawn as a
    // 1dp theme-colored outline.
    GradientDrawable gradientDrawable = (GradientDrawable) holder.mIvSelectItem.getBackground();
    gradientDrawable.setStroke(PresentationUtility.dpToPxXdpi(this.context, 1), themeColor);
    gradientDrawable.setColor(holder.mWhiteColor);

    if (selectedIds.contains(aggregationId)) {
      // A selected row gets a white fill with the checkmark. An unselected row gets a transparent
      // fill with the add icon.
      holder.mIvSelectItem.setEnabled(true);
      holder.mIvSelectItem.setImageDrawable(holder.mSelectedDrawable);
    } else {
      gradientDrawable.setColor(holder.mTransparentColor);
      holder.mIvSelectItem.setImageDrawable(holder.mAddDrawable);
    }
  }

  private void animateSelectionChange(final View itemView, final FilterOptionListAdapterViewHolder holder, boolean selected,
                                      final int position) {

    // On API 21 and above, the outline is filled with the theme color and the shared add animation
    // plays tinted white when the row is selected. When it is deselected, the fill is white and
    // the check animation plays in the theme color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      GradientDrawable gradientDrawable = (GradientDrawable) holder.mIvSelectItem.getBackground();
      gradientDrawable.setStroke(PresentationUtility.dpToPxXdpi(this.context, 1), themeColor);

      final AnimatedVectorDrawable avd;
      if (selected) {
        gradientDrawable.setColor(themeColor);
        avd = this.addDrawable;
        holder.mIvSelectItem.setImageDrawable(addDrawable);
        this.addDrawable.setColorFilter(holder.mWhiteColor, PorterDuff.Mode.SRC_ATOP);
        this.addDrawable.start();
      } else {
        gradientDrawable.setColor(holder.mWhiteColor);
        avd = this.checkDrawable;
        holder.mIvSelectItem.setImageDrawable(checkDrawable);
        this.checkDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        this.checkDrawable.start();
      }

      // AVDWrapper is started with 500L. When its onDelayElapsed callback runs, the rebind is
      // posted to the row view, so the settled indicator is drawn on the UI thread for the
      // position captured at tap time.
      new AVDWrapper(avd, new Handler(), new AVDWrapper.Callback() {
        @Override public void onStopped() {

        }

        @Override public void onDelayElapsed() {
          itemView.post(new Runnable() {
            @Override public void run() {
              notifyItemChanged(position);
            }
          });
        }
      }).start(500L);
    } else {
      // Without animation support, the row is rebound at once to show its new state.
      notifyItemChanged(position);
    }
  }

  class FilterOptionListAdapterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cl_parent_container) ConstraintLayout mClParentContainer;
    @BindView(R.id.rating_bar) SimpleRatingBar mRatingBar;
    @BindView(R.id.iv_select_item) AppCompatImageView mIvSelectItem;
    @BindView(R.id.selected_text_count_ab) AppCompatTextView mOverAllSelectedTextLabelTV;
    @BindView(R.id.iv_profile_image) AppCompatImageView mIvProfileImage;
    @BindView(R.id.tv_profile_name) AppCompatTextView mTvProfileName;
    @BindView(R.id.iv_clear_filter) AppCompatImageView mClearFilter;

    @BindColor(R.color.transparent_color) int mTransparentColor;
    @BindColor(R.color.gold) int mGoldColor;
    @BindColor(R.color.white) int mWhiteColor;
    @BindColor(R.color.black) int mBlackColor;
    @BindColor(R.color.light_gray) int mLightGrayColor;

    @BindDimen(R.dimen.dimen_16dp) int mPaddingNormal;
    @BindDrawable(R.drawable.ic_add_vector) Drawable mAddDrawable;
    @BindDrawable(R.drawable.ic_check_vector) Drawable mCheckDrawable;
    @BindDrawable(R.drawable.channel_checkmark) Drawable mSelectedDrawable;
    @SuppressWarnings("unused")
    @BindDrawable(R.drawable.channel_check_mark_unchecked) Drawable mSelectedDisabledDrawable;

    @BindString(R.string.total_selected_text) String mTotalSelectedStr;
    @BindString(R.string.select_text) String mSelectStr;

    /**
     * ButterKnife.bind fills every annotated view and resource field from this row's view before
     * the adapter uses the holder.
     */
    FilterOptionListAdapterViewHolder(View itemViewItem) {
      super(itemViewItem);
      ButterKnife.bind(this, itemViewItem);
    }
  }

  /**
   * isRowTapped is true for row taps and false for the clear button. type is the tapped
   * aggregation's type.
   */
  public interface FilterBottomSheetAdapterListener{
    void onFilterChanged(boolean isRowTapped,String type);
  }

  /**
   * A null list is ignored, so the current rows stay. A non-null list replaces them and refreshes
   * the whole RecyclerView.
   */
  public void setAggregations(List<Aggregation> aggregations) {
    if(aggregations!=null) {
      this.aggregations = aggregations;
      this.notifyDataSetChanged();
    }
  }

  /**
   * Swaps the list reference without notifying the adapter, so the indicators change only when
   * rows are next bound. Later taps change this new list.
   */
  public void setSelectedIds(List<String> selectedIds) {
      this.selectedIds = selectedIds;
  }
}
