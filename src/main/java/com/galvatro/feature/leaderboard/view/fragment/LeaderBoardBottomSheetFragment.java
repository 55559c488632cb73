/*
 * Shows a bottom-sheet dialog that lists either teams or period names for a leaderboard filter,
 * and passes the user's picks to a host listener. newInstance packs the filter type, both lists
 * and the user into the arguments, and onCreate reads them back. setupDialog then inflates the
 * layout, binds the views, sets a fixed peek height, makes the sheet as tall as the screen and
 * fills the recycler view through the adapter. Adapter callbacks reach the host through
 * adapterListener, using the listener given to setListener. The sheet-state callback swaps the top
 * bar icon and tracks expanded, and expanded decides whether an arrow click does anything.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.leaderboard.view.adapter.LeaderBoardFilterAdapter;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * Facilitates bottom sheet/dialog view for choosing filters.
 * Uses a bottom sheet behavior to take position above the content in full height.
 */
@Instrumented
public class LeaderBoardBottomSheetFragment extends BottomSheetDialogFragment implements TraceFieldInterface {

  private List<TeamListItem> teamItems;
  private List<String> groupNames;
  private String filterType;
  private User user;
  public Trace trace;
  private BottomSheetBehavior bottomSheetBehavior;
  /* TO keep track of whether the bottom sheet view is fully expanded or not */
  private boolean expanded;
  private LeaderBoardBottomSheetFragmentListener listener;
  private Context context;
  /**
   * Maps each adapter callback to a host method with a different name. Group picks go to
   * onTeamSelected and period picks to onGroupSelected. The default period comes from
   * getSearchQuery, the selected group id from getSelectedCount, and load-more goes to
   * onFilterCleared. With no listener set, the actions do nothing and the getters return null and
   * 0.
   */
  private LeaderBoardFilterAdapter.LeaderBoardFilterAdapterListener adapterListener
      = new LeaderBoardFilterAdapter.LeaderBoardFilterAdapterListener() {

    @Override
    public void onGroupSelected(TeamListItem group) {
      if (listener != null) {
        listener.onTeamSelected(group);
      }
    }

    @Override
    public void onPeriodSelected(String period) {
      if (listener != null) {
        listener.onGroupSelected(period);
      }
    }

    @Override
    public String getDefaultPeriod() {
      if (listener != null) {
        return listener.getSearchQuery();
      }
      return null;
    }

    @Override
    public int getSelectedGroupId() {
      if (listener != null) {
        return listener.getSelectedCount();
      }
      return 0;
    }

    @Override
    public void onLoadMore() {
      if (listener != null) {
        listener.onFilterCleared();
      }
    }
  };

  @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
  Drawable mBottomSheetHorizontalBarDrawable;

  @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
  Drawable mBottomSheetDownArrowDrawable;

  /* Bottom sheet behavior arrow bar at the top*/
  @BindView(R.id.iv_bottom_sheet_behavior_bar)
  AppCompatImageView mIvBottomSheetBehaviorBar;
  /* Peek height for bottom sheet behavior(Closed state) 250 dp */
  @BindDimen(R.dimen.dimen_250dp)
  int mBottomSheetPeakHeight;

  /* Recycler view to show group tiles*/
  @BindView(R.id.groups_recycler_view)
  RecyclerView mGroupsRecyclerView;
  /**
   * Keeps the top bar icon in step with the sheet state. Collapsed shows the horizontal bar and
   * clears expanded; expanded shows the down arrow and sets expanded; hidden dismisses the dialog.
   * Dragging and settling change nothing here.
   */
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback
      = new BottomSheetBehavior.BottomSheetCallback() {

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {

      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        dismiss();
        expanded = true;
      } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable);
        expanded = false;
      } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable);
        expanded = true;
      }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
  };
  /**
   * Adapter responsible for binding view and set data to it
   */
  public LeaderBoardFilterAdapter filterAdapter;
  private Unbinder unbinder;

  /**
   * An empty public constructor lets the system recreate the fragment; callers use newInstance to
   * supply the arguments.
   */
  public LeaderBoardBottomSheetFragment() {
  }

  /**
   * The filter type, teams, periods and user go into the arguments bundle, so each sheet, also one
   * the system makes again, reads its own.
   */
  public static LeaderBoardBottomSheetFragment newInstance(String filterType, List<TeamListItem> groups,
                                                           List<String> period, User user) {
    LeaderBoardBottomSheetFragment fragment = new LeaderBoardBottomSheetFragment();
    Bundle bundle = new Bundle();
    bundle.putString("filter_type", filterType);
    // Each list is copied into an ArrayList so it is Serializable for the bundle; a null list
    // stays null and is read back as null.
    bundle.putSerializable("team_items", groups != null ? new ArrayList<>(groups) : null);
    bundle.putSerializable("group_names", period != null ? new ArrayList<>(period) : null);
    bundle.putSerializable("user", user);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When there are no arguments, as with the plain constructor, all four fields stay null and
    // setupRecyclerView passes those nulls to the adapter.
    Bundle bundle = getArguments();
    if (bundle != null) {
      filterType = bundle.getString("filter_type");
      teamItems = (List<TeamListItem>) bundle.getSerializable("team_items");
      groupNames = (List<String>) bundle.getSerializable("group_names");
      user = (User) bundle.getSerializable("user");
    }
  }

  /**
   * Selections reach the host only once this is set. The listener is not stored in the arguments,
   * so a recreated sheet has none until it is set again.
   */
  public void setListener(LeaderBoardBottomSheetFragmentListener listener) {
    this.listener = listener;
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    this.trace = trace;
  }

  /**
   * This needs the cached context and the bound recycler view, so it only runs at the end of
   * setupDialog.
   */
  private void setupRecyclerView() {
    mGroupsRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
    filterAdapter = new LeaderBoardFilterAdapter(context, mGroupsRecyclerView,
        adapterListener,
        filterType, user);

    if (filterAdapter != null) {
      // The groups filter type is matched ignoring case and shows the teams; any other type, null
      // included, shows the period names.
      if (TeamListItem.FILTER_TYPE_GROUPS.equalsIgnoreCase(filterType)) {
        filterAdapter.clearPeriods();
        filterAdapter.addTeams(teamItems);
      } else {
        filterAdapter.clearTeams();
        filterAdapter.addPeriods(groupNames);
      }
    }
    mGroupsRecyclerView.setAdapter(filterAdapter);
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    // The context is cached here, and the Activity cast below requires the fragment to be attached
    // to an Activity.
    context = getContext();

    View contentView = View.inflate(context, R.layout.leader_board_bottom_sheet_layout, null);
    //To bind the views
    unbinder = ButterKnife.bind(this, contentView);
    // The sheet starts out marked expanded, so the first arrow click collapses it.
    expanded = true;
    dialog.setContentView(contentView);

    Window window = dialog.getWindow();
    if (window != null) {
      // design_bottom_sheet is the support library's container around the content; it is given the
      // rounded-corner background.
      FrameLayout bottomSheet = (FrameLayout) window.findViewById(R.id.design_bottom_sheet);
      bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
    }

    // The content view has a parent only after setContentView, so these lookups must follow it.
    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
    }

    View parent = (View) contentView.getParent();
    parent.setFitsSystemWindows(true);
    bottomSheetBehavior = BottomSheetBehavior.from(parent);
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int screenHeight = displayMetrics.heightPixels;

    // The peek height is the collapsed height, in pixels, taken from dimen_250dp by the binding.
    bottomSheetBehavior.setPeekHeight(mBottomSheetPeakHeight);

    if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
    }

    // The sheet gets the full display height, so expanding it fills the screen while the collapsed
    // sheet still shows only the peek height. For example, on a 1920 px display the sheet is 1920
    // px tall and shows the peek height when collapsed.
    layoutParams.height = screenHeight;
    parent.setLayoutParams(layoutParams);

    setupRecyclerView();
  }

  @OnClick(R.id.iv_bottom_sheet_behavior_bar)
  void onBottomSheetArrowClick() {

    // The arrow only ever collapses the sheet; once expanded is false, a click does nothing. The
    // binding debounces repeated taps.
    if (expanded) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the field stops a second onDestroyView from calling unbind again, which would throw
    // IllegalStateException.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  /**
   * Interface to communicate between Activity and Fragment
   */
  public interface LeaderBoardBottomSheetFragmentListener {

    String getSearchQuery();

    void onTeamSelected(TeamListItem team);

    void onGroupSelected(String period);

    int getSelectedCount();

    void onFilterCleared();
  }
}
