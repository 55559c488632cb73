/*
 * Shows taxonomy topics as selectable cards in a RecyclerView and records the ids the user picks,
 * up to a cap. setSelection must supply the id list and the cap before any click has an effect.
 * bindTopic draws each row from that list and the topic. The check box and card click handlers add
 * or replace an id and notify the listener, then either animate the level radio group open or
 * rebind every row. In expandable mode a chosen row also offers a beginner, intermediate or
 * advanced level, which is written into the topic's level field.
 */
package com.galvatro.feature.nasscomonboarding.view.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.util.ImageUtil;
import com.galvatro.view.SmoothCheckBox;

import java.util.List;

public class OnBoardingInterestAdapter extends RecyclerView.Adapter {

  /**
   * Cap on selected ids. It stays zero until setSelection is called.
   */
  private int maxSelections;
  /**
   * The caller's own list, kept by reference and changed in place by the click handlers, so the
   * caller and getSelectedTopicIds see the same changes. It is null until setSelection, and while
   * it is null no click selects anything.
   */
  private List<String> selectedTopicIds;

  private List<TaxonomyTopics> topics;
  private Context context;

  private OnBoardingInterestAdapterListener listener;

  /**
   * When true, rows use the nested image height. Unless source equals "from_profile" ignoring
   * case, a selected row also shows the level radio group over a faded image.
   */
  private boolean expandable;
  private String source;

  public OnBoardingInterestAdapter(Context context, List<TaxonomyTopics> topics,
      boolean expandable, String source) {
    this.context = context;
    this.topics = topics;
    this.expandable = expandable;
    this.source = source;
  }

  public void setListener(OnBoardingInterestAdapterListener listener) {
    this.listener = listener;
  }

  public void setSelection(List<String> selectedValues, int maxSelections) {
    this.maxSelections = maxSelections;
    this.selectedTopicIds = selectedValues;
  }

  public List<String> getSelectedTopicIds() {
    return selectedTopicIds;
  }

  @Override
  public int getItemCount() {
    // A null topic list is shown as an empty list.
    return topics != null ? topics.size() : 0;
  }

  @NonNull
  public OnBoardingInterestViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_taxonomy_topic, parent, false);
    return new OnBoardingInterestViewHolder(view);
  }

  public void bindTopic(@NonNull final OnBoardingInterestViewHolder holder, int position) {
    final TaxonomyTopics topic = topics.get(position);
    holder.mTopicLableView.setText(topic.label);
    bindRadioTexts(holder);

    // A selected row is checked and both the check box and the card are disabled, so the row
    // itself offers no way to undo the selection.
    if (selectedTopicIds != null && selectedTopicIds.contains(topic.id)) {
      holder.mRadioButton.setChecked(true);
      holder.mRadioButton.setEnabled(false);
      holder.mCvTopicContainer.setEnabled(false);

      if (expandable && !"from_profile".equalsIgnoreCase(source)) {
        holder.mTopicImageView.setAlpha(0.1f);
        holder.mRadioGroupContainer.setVisibility(View.VISIBLE);
        holder.mRadioGroup.setVisibility(View.VISIBLE);
      }
    } else {
      holder.mRadioButton.setChecked(false);
      holder.mRadioButton.setEnabled(true);
      holder.mCvTopicContainer.setEnabled(true);

      if (expandable && !"from_profile".equalsIgnoreCase(source)) {
        holder.mTopicImageView.setAlpha(1.0f);
        holder.mRadioGroupContainer.setVisibility(View.GONE);
        holder.mRadioGroup.setVisibility(View.GONE);
      }
    }

    // Both heights are set on every bind, so each bound row takes the nested image height whatever
    // size its recycled view had before.
    if (expandable) {
      ViewGroup.LayoutParams layoutParams1 = holder.mTopicImageView.getLayoutParams();
      layoutParams1.height = holder.mNestedImageHeight;
      holder.mTopicImageView.setLayoutParams(layoutParams1);

      ViewGroup.LayoutParams layoutParams2 = holder.mRadioGroupContainer.getLayoutParams();
      layoutParams2.height = holder.mNestedImageHeight;
      holder.mRadioGroupContainer.setLayoutParams(layoutParams2);
    }

    ImageUtil.getInstance().loadImage(context, topic.imageUrl, holder.mTopicImageView, false);

    // Mirrors the topic's stored level in the three buttons; bindLevelButton changes that level on
    // click.
    selectLevel(holder, topic.level);

    holder.mRadioButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder has no current
        // position, for example during a pending removal. The click is ignored in that case.
        if (holder.getAdapterPosition() >= 0) {
          TaxonomyTopics selectedTopic = topics.get(holder.getAdapterPosition());
          if (selectedTopicIds != null && !selectedTopicIds.contains(selectedTopic.id)) {
            // When the list is full, the new id overwrites slot 0. With maxSelections 2 and [a,
            // b], picking c gives [c, b].
            if (selectedTopicIds.size() < maxSelections) {
              selectedTopicIds.add(selectedTopic.id);
            } else {
              selectedTopicIds.set(0, selectedTopic.id);
            }
            if (listener != null) {
              listener.onTopicSelected(selectedTopic);
            }

            if (expandable && !"from_profile".equalsIgnoreCase(source)) {
              holder.mTopicImageView.setAlpha(0.1f);
              holder.mRadioGroupContainer.setVisibility(View.VISIBLE);
              holder.mRadioGroup.setVisibility(View.VISIBLE);

              // Grows the radio group from 0 to the nested image height over 500 ms. The animator
              // rebinds all rows once the final height has been applied.
              ValueAnimator animator = createHeightAnimator(0, holder.mNestedImageHeight, holder);
              animator.setDuration(500);
              animator.start();
            } else {
              // Without the expanded view, a full rebind shows the new checked and disabled state.
              // It also unchecks any row whose id was just replaced.
              notifyDataSetChanged();
            }
          }
        }
      }
    });

    holder.mCvTopicContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (holder.getAdapterPosition() >= 0) {
          TaxonomyTopics selectedTopic = topics.get(holder.getAdapterPosition());
          if (selectedTopicIds != null && !selectedTopicIds.contains(selectedTopic.id)) {
            if (selectedTopicIds.size() < maxSelections) {
              selectedTopicIds.add(selectedTopic.id);
            } else {
              // Unlike the check box path, the card drops the oldest id and appends the new one.
              // With maxSelections 2 and [a, b], picking c gives [b, c].
              selectedTopicIds.remove(0);
              selectedTopicIds.add(selectedTopic.id);
            }
            if (listener != null) {
              listener.onTopicSelected(selectedTopic);
            }

            if (expandable && !"from_profile".equalsIgnoreCase(source)) {
              holder.mTopicImageView.setAlpha(0.1f);
              holder.mRadioGroupContainer.setVisibility(View.VISIBLE);
              holder.mRadioGroup.setVisibility(View.VISIBLE);

              ValueAnimator animator = createHeightAnimator(0, holder.mNestedImageHeight, holder);
              animator.setDuration(500);
              animator.start();
            } else {
              notifyDataSetChanged();
            }
          }
        }
      }
    });

    // These listeners, like the two above, are set again on every bind, so each click refers to
    // the topic this holder currently shows.
    bindLevelButton(holder, holder.mBeginnerRadioBtn, topic);
    bindLevelButton(holder, holder.mIntermediateRadioBtn, topic);
    bindLevelButton(holder, holder.mAdvancedRadioBtn, topic);
  }

  private void bindRadioTexts(OnBoardingInterestViewHolder holder) {
    holder.mBeginnerRadioBtn.setText(holder.mBeginnerRadioText);
    holder.mIntermediateRadioBtn.setText(holder.mIntermediateRadioText);
    holder.mAdvancedRadioBtn.setText(holder.mAdvancedRadioText);
    tintRadioButtons(holder);
  }

  private void tintRadioButtons(OnBoardingInterestViewHolder holder) {
    // ColorStateList uses the first state set that matches. The negated entry matches unchecked
    // buttons, so they get mUncheckedColor and checked buttons get the green color.
    int[][] states = new int[][] {
        new int[] { -android.R.attr.state_checked },
        new int[] { android.R.attr.state_checked }
    };

    int[] colors = new int[] {
        holder.mUncheckedColor,
        holder.mSkillSetGreenColor
    };

    ColorStateList colorStateList = new ColorStateList(states, colors);
    CompoundButtonCompat.setButtonTintList(holder.mBeginnerRadioBtn, colorStateList);
    CompoundButtonCompat.setButtonTintList(holder.mIntermediateRadioBtn, colorStateList);
    CompoundButtonCompat.setButtonTintList(holder.mAdvancedRadioBtn, colorStateList);
  }

  /**
   * Matching ignores case, so the lowercase values written by bindLevelButton still match. A null
   * or unknown level unchecks all three buttons.
   */
  private void selectLevel(OnBoardingInterestViewHolder holder, String level) {
    if (holder.mBeginnerRadioText.equalsIgnoreCase(level)) {
      holder.mBeginnerRadioBtn.setChecked(true);
      holder.mIntermediateRadioBtn.setChecked(false);
      holder.mAdvancedRadioBtn.setChecked(false);
    } else if (holder.mIntermediateRadioText.equalsIgnoreCase(level)) {
      holder.mIntermediateRadioBtn.setChecked(true);
      holder.mBeginnerRadioBtn.setChecked(false);
      holder.mAdvancedRadioBtn.setChecked(false);
    } else if (holder.mAdvancedRadioText.equalsIgnoreCase(level)) {
      holder.mAdvancedRadioBtn.setChecked(true);
      holder.mBeginnerRadioBtn.setChecked(false);
      holder.mIntermediateRadioBtn.setChecked(false);
    } else {
      holder.mBeginnerRadioBtn.setChecked(false);
      holder.mIntermediateRadioBtn.setChecked(false);
      holder.mAdvancedRadioBtn.setChecked(false);
    }
  }

  private void bindLevelButton(final OnBoardingInterestViewHolder holder, AppCompatRadioButton radioButton, TaxonomyTopics topic) {
    // The topic travels on the button's tag and is read back in onClick, so the click changes the
    // model object itself.
    radioButton.setTag(topic);
    radioButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppCompatRadioButton radioButton = (AppCompatRadioButton) v;
        TaxonomyTopics topic1 = (TaxonomyTopics) radioButton.getTag();
        switch (radioButton.getId()) {
          case R.id.beginner_radio_btn:
            // The level is written straight onto the TaxonomyTopics instance held in topics, so
            // the choice persists across rebinds.
            topic1.level = holder.mBeginnerRadioText.toLowerCase();
            break;
          case R.id.intermediate_radio_btn:
            topic1.level = holder.mIntermediateRadioText.toLowerCase();
            break;
          case R.id.advanced_radio_btn:
            topic1.level = holder.mAdvancedRadioText.toLowerCase();
            break;
        }
        // Rebinding just this row runs selectLevel, which checks the chosen button and clears the
        // other two.
        notifyItemChanged(holder.getAdapterPosition());
      }
    });
  }

  private ValueAnimator createHeightAnimator(int from, final int to, OnBoardingInterestViewHolder holder) {
    ValueAnimator animator = ValueAnimator.ofInt(from, to);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each frame writes the new height into the group's layout params object. The post then
        // applies those params later on the view's message queue.
        final int value = (Integer) valueAnimator.getAnimatedValue();

        final ViewGroup.LayoutParams layoutParams = holder.mRadioGroup.getLayoutParams();
        layoutParams.height = value;

        holder.mRadioGroup.post(new Runnable() {
          @Override
          public void run() {
            holder.mRadioGroup.setLayoutParams(layoutParams);
            // Only the frame whose value equals the end value triggers the full rebind, which
            // redraws every row in its settled selected state.
            if (value == to) {
              notifyDataSetChanged();
            }
          }
        });
      }
    });

    return animator;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates OnBoardingInterestViewHolder
    // instances.
    bindTopic((OnBoardingInterestViewHolder) holder, position);
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  /**
   * Replaces the list reference and redraws every row. The selection list and the cap are kept.
   */
  public void setTopics(List<TaxonomyTopics> topics) {
    this.topics = topics;
    notifyDataSetChanged();
  }

  /**
   * Called after a click has added the topic's id to the selection, before the row animates or the
   * adapter rebinds.
   */
  public interface OnBoardingInterestAdapterListener {
    void onTopicSelected(TaxonomyTopics topic);
  }

  /**
   * Holds one row's views and resources. ButterKnife.bind fills every annotated field from the
   * item view and its context.
   */
  class OnBoardingInterestViewHolder extends RecyclerView.ViewHolder {
    /**
     * Pixel size of the 160dp dimension. It serves as the expanded image height, the container
     * height and the radio group's animation target.
     */
    @BindDimen(R.dimen.dimen_160dp) int mNestedImageHeight;

    @BindString(R.string.beginner_radio_text) String mBeginnerRadioText;
    @BindString(R.string.intermediate_radio_text) String mIntermediateRadioText;
    @BindString(R.string.advanced_radio_text) String mAdvancedRadioText;

    @BindColor(R.color.skillset_green) int mSkillSetGreenColor;
    @BindColor(R.color.disable_next_btn_color) int mUncheckedColor;

    @BindView(R.id.cv_topic_container)
    CardView mCvTopicContainer;

    @BindView(R.id.topic_image)
    AppCompatImageView mTopicImageView;

    @BindView(R.id.topic_label)
    AppCompatTextView mTopicLableView;

    @BindView(R.id.radio_button)
    SmoothCheckBox mRadioButton;

    @BindView(R.id.radio_group_container)
    LinearLayout mRadioGroupContainer;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.beginner_radio_btn)
    AppCompatRadioButton mBeginnerRadioBtn;

    @BindView(R.id.intermediate_radio_btn)
    AppCompatRadioButton mIntermediateRadioBtn;

    @BindView(R.id.advanced_radio_btn)
    AppCompatRadioButton mAdvancedRadioBtn;

    OnBoardingInterestViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
