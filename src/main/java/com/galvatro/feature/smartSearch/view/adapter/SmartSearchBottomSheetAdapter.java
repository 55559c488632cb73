/*
 * Shows the options of one filter section in a bottom sheet list and lets the user toggle them.
 * The choices are kept in the applied filter's selection lists, or, for the content library row
 * and the users, channels and groups rows, in flags read and written through PresentationUtility.
 * Binding picks each row's label, rating stars or count, and its selected or add icon from
 * appliedFilter.ContentType and the current selection state. A row tap toggles the state, animates
 * the icon, later rebinds that row, and reports the change to the listener. Tapping the overall
 * label or the clear icon works on the row's own filter instead.
 */
package com.galvatro.feature.smartSearch.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.User;
import com.galvatro.util.AVDWrapper;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing the options of a smart search filter in a bottom sheet.
 */
public class SmartSearchBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private User user;
  /**
   * Parsed once in the constructor from the stored color for the user's organization. It tints
   * strokes, fills, count text and animations, and is handed to each view holder for its
   * drawables.
   */
  private int primaryColor;
  /**
   * The section filter whose selection lists this adapter changes in place and passes to the
   * listener. Its ContentType chooses how rows are labelled, toggled and marked.
   */
  private SmartSearchFilter appliedFilter;
  /**
   * One entry per row. Each entry's ContentType is both the row label and its match key; sourceId,
   * language and count are used by the Content Source, Language and Rating sections.
   */
  List<SmartSearchFilter> filters;
  /**
   * Loaded only on Lollipop and later, and shared by every row, so the same animation object is
   * reused whichever row is tapped. It stays null on older versions, where animateSelectionIcon
   * skips animation.
   */
  private AnimatedVectorDrawable addAnimatable;
  private AnimatedVectorDrawable checkAnimatable;

  /**
   * Optional. When it is null, taps still toggle selections, but nothing is reported and
   * clearFilterSelection does nothing.
   */
  private SmartSearchBottomSheetAdapterListener listener;

  public void setListener(SmartSearchBottomSheetAdapterListener listener) {
    this.listener = listener;
  }

  /**
   * Instantiates a new smart search bottom sheet adapter.
   *
   * @param context       the context
   * @param user          the user
   * @param appliedFilter the filter whose options are shown
   * @param filters       the options to show
   */
  public SmartSearchBottomSheetAdapter(Context context,
      User user, SmartSearchFilter appliedFilter, List<SmartSearchFilter> filters) {
    this.context = context;
    this.user = user;
    // A null user falls back to organization id 0 for the stored color lookup. Color.parseColor
    // throws IllegalArgumentException if the stored string is not a color it can parse.
    this.primaryColor = Color
        .parseColor(PresentationUtility.getStoredPrimaryColor(this.context,
            (this.user != null) ? this.user.organizationId : 0));
    this.appliedFilter = appliedFilter;
    this.filters = filters;
    // AnimatedVectorDrawable exists only from API 21, so both animatables are loaded only there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      addAnimatable =
          (AnimatedVectorDrawable) this.context.getResources()
              .getDrawable(R.drawable.ic_add_animatable);
      checkAnimatable =
          (AnimatedVectorDrawable) this.context.getResources()
              .getDrawable(R.drawable.ic_check_animatable);
    }
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflated without attaching so that RecyclerView can add the view itself.
    final View view = LayoutInflater.from(context)
        .inflate(R.layout.item_search_filter_option_list, parent, false);
    return new SmartSearchBottomSheetAdapterViewHolder(primaryColor, view);
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    // The cast holds because onCreateViewHolder only creates this holder type.
    final SmartSearchBottomSheetAdapterViewHolder currentHolder =
        (SmartSearchBottomSheetAdapterViewHolder) holder;
    final SmartSearchFilter filter = filters.get(position);

    // Rows whose ContentType is null or equals the mClearAll string skip labelling, icon and
    // clear-icon setup, but they still get the two click listeners below.
    if (filter.ContentType != null && currentHolder.mClearAll != null
        && !currentHolder.mClearAll.equalsIgnoreCase(filter.ContentType)) {
      // Rating rows show stars for filter.count instead of text. Level, All and Organization rows
      // show the bare ContentType.
      if ("Rating".equalsIgnoreCase(appliedFilter.ContentType)) {
        showRatingState(currentHolder, filter.count);
      } else if ("Level".equalsIgnoreCase(appliedFilter.ContentType)) {
        currentHolder.mTvProfileName.setVisibility(View.VISIBLE);
        currentHolder.mTvProfileName.setText(filter.ContentType);
      } else {
        currentHolder.mTvProfileName.setVisibility(View.VISIBLE);
        if ("All".equalsIgnoreCase(appliedFilter.ContentType)) {
          currentHolder.mTvProfileName.setText(filter.ContentType);
        } else if ("Organization".equalsIgnoreCase(appliedFilter.ContentType)) {
          currentHolder.mTvProfileName.setText(filter.ContentType);
        } else {
          // The format string receives ContentType first and count second. The content library row
          // is shown without a count.
          currentHolder.mTvProfileName.setText(
              (!filter.ContentType.equals(currentHolder.mContentLibrary)) ? String.format(
                  currentHolder.mSearchFilterTextWithCount,
                  filter.ContentType, filter.count) : filter.ContentType);
        }
      }
      // Sets the icon, count label and clear icon from the current selection. Because this runs on
      // every bind, it also replaces state left over from a recycled row.
      updateSelectedIcon(filter, currentHolder, appliedFilter.ContentType);
      // The clear icon acts on the row's own filter, which matters in the All section, where each
      // row stands for a whole section.
      currentHolder.mClearFilter.setOnClickListener(v -> onClearFilterClicked(filter, v));
    }
    // Select the Item on User Click.
    currentHolder.mClParentContainer
        .setOnClickListener(v -> SmartSearchBottomSheetAdapter.this
            .onItemClicked(filter, currentHolder, position, v));
    // Tapping the overall label reports the row's filter as a category to open, not the applied
    // filter.
    currentHolder.mOverAllSelectedTextLabelTV
        .setOnClickListener(v -> onOverallLabelClicked(filter, v));
  }

  private void onClearFilterClicked(SmartSearchFilter filter, View v) {
    clearFilterSelection(filter);
  }

  private void onItemClicked(SmartSearchFilter filter,
      SmartSearchBottomSheetAdapterViewHolder currentHolder, int position, View v) {
    // The toggle runs before the animation so carryForward reflects the new state. It is true only
    // when the row is now selected in appliedFilter.
    toggleFilterSelection(filter, currentHolder);
    // isRowSelected reads the state just written. So true plays the add animation on a circle
    // filled with primaryColor, and false plays the check animation on white.
    animateSelectionIcon(currentHolder.mClParentContainer, currentHolder,
        isRowSelected(filter, currentHolder), position);
    // The content library row only flips a stored flag and does not notify the listener. Other
    // rows report the whole section filter with openCategory = false.
    if (listener != null) {
      if (filter != null && filter.ContentType != null
          && filter.ContentType.equalsIgnoreCase(currentHolder.mContentLibrary)) {
        return;
      }
      listener.onFilterChanged(appliedFilter, false);
    }
  }

  /**
   * Follows the same branches as toggleFilterSelection. The content library row in the Type
   * section and the Organization rows read stored flags, and every other row is looked up in the
   * applied selection lists. Returns false when either filter is null.
   */
  private boolean isRowSelected(SmartSearchFilter filter,
      SmartSearchBottomSheetAdapterViewHolder currentHolder) {
    if (appliedFilter == null || filter == null) {
      return false;
    }
    if ("Type".equalsIgnoreCase(appliedFilter.ContentType)
        && currentHolder.mContentLibrary.equalsIgnoreCase(filter.ContentType)) {
      return PresentationUtility.isContentLibrarySelected(context);
    }
    if ("Organization".equalsIgnoreCase(appliedFilter.ContentType)) {
      // A row matches at most one of the three names, so the result is that row's flag. An
      // Organization row matching none returns false without reaching the list lookup.
      return (currentHolder.mUsersText.equalsIgnoreCase(filter.ContentType)
          && PresentationUtility.isUsersSelected(context))
          || (currentHolder.mChannelsText.equalsIgnoreCase(filter.ContentType)
          && PresentationUtility.isChannelsSelected(context))
          || (currentHolder.mGroupsText.equalsIgnoreCase(filter.ContentType)
          && PresentationUtility.isGroupsSelected(context));
    }
    return isInAppliedLists(filter);
  }

  /**
   * Checks every selection list whatever the section, so a row counts as selected if its key
   * appears in any of them. The count is compared in string form, so a row with count 4 matches
   * "4" in mSelectRating. appliedFilter must be non-null here.
   */
  private boolean isInAppliedLists(SmartSearchFilter filter) {
    return appliedFilter.mSelectCardType.contains(filter.ContentType)
        || appliedFilter.mSelectSourceId.contains(filter.sourceId)
        || appliedFilter.mSelectLevelType.contains(filter.ContentType)
        || appliedFilter.mSelectRating.contains(String.valueOf(filter.count))
        || appliedFilter.mSelectLanguage.contains(filter.language);
  }

  /**
   * Here the row's own filter is reported, with openCategory = true.
   */
  private void onOverallLabelClicked(SmartSearchFilter filter, View v) {
    if (listener != null) {
      listener.onFilterChanged(filter, true);
    }
  }

  /**
   * Empties the selection lists for the row filter's own ContentType, clearing paired lists
   * together: source ids with names, and language codes with names. For Language, whether anything
   * was selected is judged by mSelectLanguageName. Does nothing without a listener, and the
   * listener is not called.
   */
  private void clearFilterSelection(SmartSearchFilter filter) {
    if (listener != null) {
      boolean flag = false;
      if ("Type".equalsIgnoreCase(filter.ContentType)) {
        if (filter.mSelectCardType.size() > 0) {
          filter.mSelectCardType.clear();
          flag = true;
        }
      } else if ("Content Source".equalsIgnoreCase(filter.ContentType)) {
        if (filter.mSelectSourceId.size() > 0) {
          filter.mSelectSourceId.clear();
          filter.mSelectSourceName.clear();
          flag = true;
        }
      } else if ("Language".equalsIgnoreCase(filter.ContentType)) {
        if (filter.mSelectLanguageName.size() > 0) {
          filter.mSelectLanguage.clear();
          filter.mSelectLanguageName.clear();
          flag = true;
        }
      } else if ("Rating".equalsIgnoreCase(filter.ContentType)) {
        if (filter.mSelectRating.size() > 0) {
          filter.mSelectRating.clear();
          flag = true;
        }
      } else if ("Level".equalsIgnoreCase(filter.ContentType)) {
        if (filter.mSelectLevelType.size() > 0) {
          filter.mSelectLevelType.clear();
          flag = true;
        }
      } else if ("Organization".equalsIgnoreCase(filter.ContentType)) {
        if (filter.mSelectOrganization.size() > 0) {
          filter.mSelectOrganization.clear();
          flag = true;
        }
      }

      // Rebinding every row lets updateSelectedIcon fall back to the grey select label and hide
      // the clear icon for the emptied section. Nothing is rebound when nothing was cleared.
      if (flag) {
        notifyDataSetChanged();
      }
    }
  }

  /**
   * Flips one row's membership in the appliedFilter list that belongs to the section, adding the
   * key if it is absent and removing it if present. ContentType equals at most one section name,
   * so at most one of the separate ifs runs. An unknown section changes nothing.
   */
  private void toggleFilterSelection(SmartSearchFilter filter,
      SmartSearchBottomSheetAdapterViewHolder currentHolder) {
    if (appliedFilter == null || filter == null) {
      return;
    }
    if ("Type".equalsIgnoreCase(appliedFilter.ContentType)) {
      // The content library row is kept as a stored flag, not as an entry in mSelectCardType.
      if (currentHolder.mContentLibrary.equalsIgnoreCase(filter.ContentType)) {
        PresentationUtility.setContentLibrarySelected(context,
            !PresentationUtility.isContentLibrarySelected(context));
      } else if (!appliedFilter.mSelectCardType.contains(filter.ContentType)) {
        appliedFilter.mSelectCardType.add(filter.ContentType);
      } else {
        appliedFilter.mSelectCardType.remove(filter.ContentType);
      }
    }
    if ("Content Source".equalsIgnoreCase(appliedFilter.ContentType)) {
      // Ids and display names are kept in step. The row's ContentType is the name stored alongside
      // its sourceId.
      if (!appliedFilter.mSelectSourceId.contains(filter.sourceId)) {
        appliedFilter.mSelectSourceId.add(filter.sourceId);
        appliedFilter.mSelectSourceName.add(filter.ContentType);
      } else {
        appliedFilter.mSelectSourceId.remove(filter.sourceId);
        appliedFilter.mSelectSourceName.remove(filter.ContentType);
      }
    }
    if ("Level".equalsIgnoreCase(appliedFilter.ContentType)) {
      if (!appliedFilter.mSelectLevelType.contains(filter.ContentType)) {
        appliedFilter.mSelectLevelType.add(filter.ContentType);
      } else {
        appliedFilter.mSelectLevelType.remove(filter.ContentType);
      }
    }
    if ("Rating".equalsIgnoreCase(appliedFilter.ContentType)) {
      // The rating is stored as the string form of count, so a 3-star row adds "3".
      // isInAppliedLists compares the same way.
      if (!appliedFilter.mSelectRating.contains(String.valueOf(filter.count))) {
        appliedFilter.mSelectRating.add(String.valueOf(filter.count));
      } else {
        appliedFilter.mSelectRating.remove(String.valueOf(filter.count));
      }
    }
    if ("Language".equalsIgnoreCase(appliedFilter.ContentType)) {
      // Language codes and names are added and removed together, like source ids and names.
      if (!appliedFilter.mSelectLanguage.contains(filter.language)) {
        appliedFilter.mSelectLanguage.add(filter.language);
        appliedFilter.mSelectLanguageName.add(filter.ContentType);
      } else {
        appliedFilter.mSelectLanguage.remove(filter.language);
        appliedFilter.mSelectLanguageName.remove((filter.ContentType));
      }
    }
    // The tapped row's flag is flipped first. Then mSelectOrganization is rebuilt from all three
    // flags, so afterwards it matches the stored flags.
    if ("Organization".equalsIgnoreCase(appliedFilter.ContentType)) {
      if (currentHolder.mUsersText.equalsIgnoreCase(filter.ContentType)) {
        PresentationUtility.setUsersSelected(context,
            !PresentationUtility.isUsersSelected(context));
      } else if (currentHolder.mChannelsText.equalsIgnoreCase(filter.ContentType)) {
        PresentationUtility.setChannelsSelected(context,
            !PresentationUtility.isChannelsSelected(context));
      } else if (currentHolder.mGroupsText.equalsIgnoreCase(filter.ContentType)) {
        PresentationUtility.setGroupsSelected(context,
            !PresentationUtility.isGroupsSelected(context));
      }
      // Each toggle adds every set flag again, so the list can gain repeats. Example: with users
      // already selected, tapping channels turns [users] into [users, users, channels], and
      // removeDuplicates below reduces it to [users, channels].
      if (PresentationUtility.isUsersSelected(context)) {
        appliedFilter.mSelectOrganization.add(currentHolder.mUsersText);
      } else {
        appliedFilter.mSelectOrganization.remove(currentHolder.mUsersText);
      }
      if (PresentationUtility.isChannelsSelected(context)) {
        appliedFilter.mSelectOrganization.add(currentHolder.mChannelsText);
      } else {
        appliedFilter.mSelectOrganization.remove(currentHolder.mChannelsText);
      }
      if (PresentationUtility.isGroupsSelected(context)) {
        appliedFilter.mSelectOrganization.add(currentHolder.mGroupsText);
      } else {
        appliedFilter.mSelectOrganization.remove(currentHolder.mGroupsText);
      }
      // The field is replaced by a new ArrayList object, holding one entry per selected name.
      appliedFilter.mSelectOrganization = removeDuplicates(appliedFilter.mSelectOrganization);
    }
  }

  /**
   * Keeps the first occurrence of each element in its original order, comparing with equals. An
   * empty list gives an empty list, and the contains check makes the work grow with the square of
   * the list size.
   */
  private static <T> ArrayList<T> removeDuplicates(List<T> list) {
      ArrayList<T> uniqueList = new ArrayList<>();
      for (T element : list) {
          if (!uniqueList.contains(element)) {
              uniqueList.add(element);
          }
      }
      return uniqueList;
  }

  /**
   * Switches a row to star display. The bar shows rating as a read-only gold indicator; the label
   * is made INVISIBLE, so it still takes layout space; the profile image and the count label are
   * removed from layout. Each view is null-checked first.
   */
  private void showRatingState(SmartSearchBottomSheetAdapterViewHolder currentHolder, int rating) {
    if (null == currentHolder) {
      return;
    }

    if (currentHolder.mRatingBar != null) {
      currentHolder.mRatingBar.setVisibility(View.VISIBLE);
      currentHolder.mRatingBar.setIndicator(true);
      currentHolder.mRatingBar.setRating(rating);
      currentHolder.mRatingBar.setBorderColor(currentHolder.mGoldColor);
      currentHolder.mRatingBar.setPressedBorderColor(currentHolder.mGoldColor);
      currentHolder.mRatingBar.setFillColor(currentHolder.mGoldColor);
    }

    if (currentHolder.mTvProfileName != null) {
      currentHolder.mTvProfileName.setVisibility(View.INVISIBLE);
    }

    if (currentHolder.mIvProfileImage != null) {
      currentHolder.mIvProfileImage.setVisibility(View.GONE);
    }

    if (currentHolder.mOverAllSelectedTextLabelTV != null) {
      currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
    }

    if (currentHolder.mIvSelectItem != null) {
      currentHolder.mIvSelectItem.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Resets the icon's circle to a 1dp primaryColor stroke on white and hides the clear icon, then
   * picks one state. In the All section a row shows a count of its section's selections with the
   * clear icon, or else a grey select label. In other sections a row shows the checked drawable
   * when selected, or the add drawable on a transparent fill.
   */
  private void updateSelectedIcon(SmartSearchFilter filter,
      SmartSearchBottomSheetAdapterViewHolder currentHolder, String currentSection) {
    if (null == currentHolder) {
      return;
    }
    // The cast needs the layout to give the icon a GradientDrawable background.
    // animateSelectionIcon changes the same object.
    GradientDrawable drawable = (GradientDrawable) currentHolder.mIvSelectItem.getBackground();
    drawable.setStroke(PresentationUtility.dpToPxXdpi(context, 1), primaryColor);
    drawable.setColor(currentHolder.mWhiteColor);
    currentHolder.mClearFilter.setVisibility(View.GONE);
    if ("All".equalsIgnoreCase(appliedFilter.ContentType)) {
      currentHolder.mOverAllSelectedTextLabelTV.setText(currentHolder.mSelectStr);
      currentHolder.mIvSelectItem.setVisibility(View.INVISIBLE);
      currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.VISIBLE);
      // Each row of the All section is itself a section filter, so its own lists are counted. For
      // example, a Type row with two card types chosen shows the total-selected text for 2, plus
      // the clear icon.
      if (filter != null && "Type".equalsIgnoreCase(filter.ContentType)
          && filter.mSelectCardType.size() > 0) {
        showTotalSelectedCount(currentHolder, filter.mSelectCardType.size());
      } else if (filter != null && "Content Source"
          .equalsIgnoreCase(filter.ContentType) && filter.mSelectSourceId.size() > 0) {
        showTotalSelectedCount(currentHolder, filter.mSelectSourceId.size());
      } else if (filter != null && "Language"
          .equalsIgnoreCase(filter.ContentType) && filter.mSelectLanguageName.size() > 0) {
        showTotalSelectedCount(currentHolder, filter.mSelectLanguageName.size());
      } else if (filter != null && "Rating"
          .equalsIgnoreCase(filter.ContentType) && filter.mSelectRating.size() > 0) {
        showTotalSelectedCount(currentHolder, filter.mSelectRating.size());
      } else if (filter != null && "Level"
          .equalsIgnoreCase(filter.ContentType) && filter.mSelectLevelType.size() > 0) {
        showTotalSelectedCount(currentHolder, filter.mSelectLevelType.size());
      } else if (filter != null && "Organization"
          .equalsIgnoreCase(filter.ContentType) && filter.mSelectOrganization.size() > 0) {
        showTotalSelectedCount(currentHolder, filter.mSelectOrganization.size());
      } else {
        // With nothing chosen in that section, the label keeps mSelectStr in light grey at normal
        // weight, with a right margin of mPaddingNormal.
        currentHolder.mOverAllSelectedTextLabelTV.setTextColor(currentHolder.mLightGrayColor);
        currentHolder.mOverAllSelectedTextLabelTV.setTypeface(null, Typeface.NORMAL);
        ConstraintLayout.LayoutParams params =
            (ConstraintLayout.LayoutParams) currentHolder.mOverAllSelectedTextLabelTV
                .getLayoutParams();
        params.setMargins(0, 0, currentHolder.mPaddingNormal, 0);
        currentHolder.mOverAllSelectedTextLabelTV.setLayoutParams(params);
      }
    } else if (filter != null && isInAppliedLists(filter)) {
      currentHolder.mIvSelectItem.setEnabled(true);
      currentHolder.mIvSelectItem.setImageDrawable(currentHolder.mSelectedDrawable);
      currentHolder.mIvSelectItem.setVisibility(View.VISIBLE);
      currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
    } else if (filter != null && (filter.ContentType.equalsIgnoreCase(currentHolder.mContentLibrary))) {
      if (PresentationUtility.isContentLibrarySelected(context)) {
        currentHolder.mIvSelectItem.setEnabled(true);
        currentHolder.mIvSelectItem.setImageDrawable(currentHolder.mSelectedDrawable);
        currentHolder.mIvSelectItem.setVisibility(View.VISIBLE);
        currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
      } else {
        drawable.setColor(currentHolder.mTransparentColor);
        currentHolder.mIvSelectItem.setImageDrawable(currentHolder.mAddDrawable);
        currentHolder.mIvSelectItem.setVisibility(View.VISIBLE);
        currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
      }
    } else if (currentSection.equalsIgnoreCase("Organization")) { // users, channels, groups
      if (filter != null && filter.ContentType.equalsIgnoreCase(currentHolder.mUsersText) && PresentationUtility.isUsersSelected(context)) {
        currentHolder.mIvSelectItem.setEnabled(true);
        currentHolder.mIvSelectItem.setImageDrawable(currentHolder.mSelectedDrawable);
        currentHolder.mIvSelectItem.setVisibility(View.VISIBLE);
        currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
      } else if (filter != null && filter.ContentType.equalsIgnoreCase(currentHolder.mChannelsText) && PresentationUtility.isChannelsSelected(context)) {
        currentHolder.mIvSelectItem.setEnabled(true);
        currentHolder.mIvSelectItem.setImageDrawable(currentHolder.mSelectedDrawable);
        currentHolder.mIvSelectItem.setVisibility(View.VISIBLE);
        currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
      } else if (filter != null && filter.ContentType.equalsIgnoreCase(currentHolder.mGroupsText) && PresentationUtility.isGroupsSelected(context)) {
        currentHolder.mIvSelectItem.setEnabled(true);
        currentHolder.mIvSelectItem.setImageDrawable(currentHolder.mSelectedDrawable);
        currentHolder.mIvSelectItem.setVisibility(View.VISIBLE);
        currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
      } else {
        drawable.setColor(currentHolder.mTransparentColor);
        currentHolder.mIvSelectItem.setImageDrawable(currentHolder.mAddDrawable);
        currentHolder.mIvSelectItem.setVisibility(View.VISIBLE);
        currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
      }
    } else {
      // An unselected row gets a transparent fill with the add drawable, which the view holder
      // tinted with primaryColor.
      drawable.setColor(currentHolder.mTransparentColor);
      currentHolder.mIvSelectItem.setImageDrawable(currentHolder.mAddDrawable);
      currentHolder.mIvSelectItem.setVisibility(View.VISIBLE);
      currentHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
    }
  }

  /**
   * Puts the count into mTotalSelectedStr and colors the label primaryColor. It also shows the
   * clear icon so the section can be emptied from the All list.
   */
  private void showTotalSelectedCount(
      SmartSearchBottomSheetAdapterViewHolder currentHolder, int count) {
    if (null == currentHolder) {
      return;
    }

    if (currentHolder.mOverAllSelectedTextLabelTV != null) {
      currentHolder.mOverAllSelectedTextLabelTV
          .setText(String.format(currentHolder.mTotalSelectedStr, count));
      currentHolder.mOverAllSelectedTextLabelTV.setTextColor(primaryColor);
    }
    if (currentHolder.mClearFilter != null) {
      currentHolder.mClearFilter.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A null list shows no rows.
   */
  @Override public int getItemCount() {
    return filters != null ? filters.size() : 0;
  }

  /**
   * Plays a short icon animation on the tapped row, then rebinds that row so that
   * updateSelectedIcon sets its final icon. Below Lollipop the animatables are null, so the row is
   * rebound at once.
   */
  private void animateSelectionIcon(View v, SmartSearchBottomSheetAdapterViewHolder currentHolder,
      boolean carryForward, int position) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      GradientDrawable drawable = (GradientDrawable) currentHolder.mIvSelectItem.getBackground();
      drawable.setStroke(PresentationUtility.dpToPxXdpi(context, 1), primaryColor);
      AnimatedVectorDrawable avd;
      // True means the row has just become selected.
      if (carryForward) {
        drawable.setColor(primaryColor);
        avd = addAnimatable;
        currentHolder.mIvSelectItem.setImageDrawable(addAnimatable);
        addAnimatable
            .setColorFilter((currentHolder.mWhiteColor), PorterDuff.Mode.SRC_ATOP);
        addAnimatable.start();
      } else {
        drawable.setColor(currentHolder.mWhiteColor);
        avd = checkAnimatable;
        currentHolder.mIvSelectItem.setImageDrawable(checkAnimatable);
        checkAnimatable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        checkAnimatable.start();
      }
      // When the wrapper reports its delay, the rebind is posted to the tapped view's queue
      // instead of running inside the callback. position is the value captured when the row was
      // bound. new Handler() binds to the looper of the thread handling the click.
      AVDWrapper wrapper = new AVDWrapper(avd, new Handler(), new AVDWrapper.Callback() {
        @Override public void onDelayElapsed() {
          v.post(() -> notifyItemChangedAt(position));
        }

        @Override public void onStopped() {
        }

        private void notifyItemChangedAt(int position) {
          notifyItemChanged(position);
        }
      });
      wrapper.start(500L);
    } else {
      notifyItemChanged(position);
    }
  }

  /**
   * openCategory is false when a row toggle reports the whole applied filter, and true when the
   * overall label reports that row's filter.
   */
  public interface SmartSearchBottomSheetAdapterListener {
    void onFilterChanged(SmartSearchFilter filter, boolean openCategory);
  }
}
