/*
 * Feeds a RecyclerView with one row per card, where row 0 is a fixed "create new pathway" entry
 * and later rows show a card's image and title beside an add button. onBindViewHolder casts each
 * holder and hands it to bindPathwaysViewHolder, which fills the row, tints the button with the
 * organization's stored primary color and attaches three listeners. Those listeners forward
 * presses to the OnAddToPathwayItemClickListener set through setOnItemClickListener, choosing
 * onCreateNewPathway for row 0 and a card callback otherwise. The add button's press feedback
 * comes from a spring obtained from the shared reboundUtil.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.facebook.rebound.Spring;

import java.util.List;

import timber.log.Timber;

public class AddToPathwayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    private List<Card> cards;
    /**
     * One instance serves all rows; each bind calls mapSpringValue on it and each touch listener
     * reads its spring through getSpring.
     */
    ReboundAnimationUtil reboundUtil = new ReboundAnimationUtil();
    private User user;
    private ApplicationComponent component;
    private OnAddToPathwayItemClickListener itemClickListener;

    public AddToPathwayListAdapter(Context context, List<Card> cards, User user) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cards = cards;
        this.user = user;
    }

    public ApplicationComponent getComponent() {
        return component;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored, so onBindViewHolder's cast
        // always holds.
        View pathwaysView = inflater.inflate(R.layout.add_smartbite_to_pathway_item, parent, false);
        return new PathwaysViewHolder(pathwaysView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindPathwaysViewHolder((PathwaysViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return cards != null ? cards.size() : 0;
    }

    /**
     * ButterKnife.bind in the constructor fills the seven views and three strings below; a missing
     * view id throws there.
     */
    static class PathwaysViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pathway_card_ripple_view)
        public RippleView mPathwayImageRippleView;
        @BindView(R.id.pathway_image1)
        public AppCompatImageView mPathwayImage1;
        @BindView(R.id.pathway_image2)
        public AppCompatImageView mPathwayImage2;
        @BindView(R.id.pathway_image3)
        public AppCompatImageView mPathwayImage3;
        @BindView(R.id.pathway_title)
        public AppCompatTextView mPathwayTitle;
        @BindView(R.id.add_into_pathway_btn)
        public AppCompatTextView mAddIntoPathwayBtn;
        @BindView(R.id.plus_button)
        public AppCompatTextView mPlusButton;

        @BindString(R.string.new_text)
        public String mNewText;
        @BindString(R.string.create_new_pathway_text)
        public String mCreateNewPathwayText;
        @BindString(R.string.screen_label_add)
        public String mScreenLabelAdd;

        public PathwaysViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list reference and redraws every row; no per-item change is reported.
     */
    public void setCards(List<Card> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnAddToPathwayItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void bindPathwaysViewHolder(final PathwaysViewHolder holder, final int position) {
        // Index 0 is read like any other position: a null entry skips all binding for that row,
        // including row 0's create-new text.
        final Card card = cards.get(position);
        try {
            if (card != null) {
                String imageUrl = ImageUtil.getCardImageUrl(card);
                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mPathwayImage3, false);
                holder.mAddIntoPathwayBtn.setText(holder.mScreenLabelAdd);
                if (holder.mAddIntoPathwayBtn != null) {
                    holder.mAddIntoPathwayBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected));
                    GradientDrawable drawables = (GradientDrawable) holder.mAddIntoPathwayBtn.getBackground();
                    // The stroke is 2 pixels wide; with no user, the color is looked up for
                    // organization id 0.
                    drawables.setStroke(2, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
                    holder.mAddIntoPathwayBtn.setBackgroundDrawable(drawables);
                    holder.mAddIntoPathwayBtn.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
                }

                // Position 0 is the create-new row: the plus sign shows and the title and button
                // text are replaced, while its image still comes from cards.get(0).
                if (position == 0) {
                    holder.mPlusButton.setVisibility(View.VISIBLE);
                    holder.mPathwayTitle.setText(holder.mCreateNewPathwayText);
                    holder.mAddIntoPathwayBtn.setText(holder.mNewText);
                } else {
                    holder.mPlusButton.setVisibility(View.GONE);
                    // A blank title falls back to the message: a title of "  " trims to empty, so
                    // card.message is shown; when both are null, setText is skipped.
                    String title = card.title != null && !card.title.trim().isEmpty() ? card.title : card.message;
                    if (title != null) {
                        holder.mPathwayTitle.setText(title);
                    }

                    // Scales the add button by the spring value on both axes, so a value of 1.0 is
                    // normal size.
                    final OnSpringUpdate onSpringUpdate = new OnSpringUpdate() {
                        @Override
                        public void UpdateViewHolder(double value) {
                            holder.mAddIntoPathwayBtn.setScaleX((float) value);
                            holder.mAddIntoPathwayBtn.setScaleY((float) value);
                        }


                    };
                    reboundUtil.mapSpringValue(0, 1, 1, .2, onSpringUpdate);
                }

                holder.mAddIntoPathwayBtn.setOnTouchListener(new View.OnTouchListener() {
                    // Read once, when the listener is created for this bind.
                    Spring spring = reboundUtil.getSpring();

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            // Pressing sets the spring's target to 1; release and cancel set it
                            // back to 0.
                            case MotionEvent.ACTION_DOWN:
                                if (spring != null) {
                                    spring.setEndValue(1);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // Without a connection, the release reports onNoInternet instead
                                // of any item callback.
                                if (!SystemUtil.isInternetAvailable(context)) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onNoInternet();
                                    }
                                } else {
                                    v.performClick();
                                    if (position == 0) {
                                        itemClickListener.onCreateNewPathway();
                                    } else {
                                        // Reads the card again at release time from the current
                                        // list, using the position captured at bind.
                                        Card card = cards.get(position);
                                        itemClickListener.onCardClick(card);
                                    }
                                }
                                // falls through to reset the spring
                            case MotionEvent.ACTION_CANCEL:
                                if (spring != null) {
                                    spring.setEndValue(0);
                                }
                                break;
                        }
                        return true;
                    }
                });

                // Ripple completion and a title tap both lead to onCreateNewPathway for row 0, or
                // to onCardTap with the bound card, without the internet check that the add button
                // makes.
                holder.mPathwayImageRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        if (position == 0) {
                            itemClickListener.onCreateNewPathway();
                        } else {

                            itemClickListener.onCardTap(card);
                        }
                    }
                });

                holder.mPathwayTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position == 0) {
                            itemClickListener.onCreateNewPathway();
                        } else {

                            itemClickListener.onCardTap(card);
                        }
                    }
                });
            }
        } catch (NullPointerException ex) {
            // A NullPointerException anywhere in binding ends binding for that row; it is logged
            // only when EdDataConstant.enableLog is set.
            if (EdDataConstant.enableLog)
                Timber.e("NullPointerException in configurePathwaysViewHolder: " + ex);
        }
    }

    /**
     * Interface definition for a callback to be invoked when
     * an item in the data set is clicked.
     */
    public interface OnAddToPathwayItemClickListener {
        /**
         * Sent for a ripple completion or a title tap on a card row.
         */
        void onCardTap(Card card);

        void onNoInternet();

        void onCreateNewPathway();

        /**
         * Sent when the add button is released on a card row while a connection is available.
         */
        void onCardClick(Card card);

        Card getSelectedCard();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids follow position rather than card identity.
        return i;
    }

}
