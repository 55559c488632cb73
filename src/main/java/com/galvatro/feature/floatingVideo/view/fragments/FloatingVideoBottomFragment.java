/*
 * Shows the title, author and view count of one card beneath the floating player. The card arrives
 * in one of two ways. The top fragment can call showCard() from its own onActivityCreated, or, if
 * no card has arrived by this fragment's onActivityCreated, it looks for a top fragment in the
 * same fragment manager that holds one. Both paths end in bindCard(), which does nothing until the
 * views are bound, so the two fragments can be created in either order.
 */
package com.galvatro.feature.floatingVideo.view.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;

import java.util.Locale;

/**
 * The details half of the floating player: title, author and views of the card that the top
 * fragment plays. It takes the card from the top fragment in the same fragment manager.
 */
public class FloatingVideoBottomFragment extends Fragment {

    @BindView(R.id.floating_video_title)
    TextView mTitle;

    @BindView(R.id.floating_video_author_image)
    AppCompatImageView mAuthorImage;

    @BindView(R.id.floating_video_author_name)
    TextView mAuthorName;

    @BindView(R.id.floating_video_views_count)
    TextView mViewsCount;

    @BindString(R.string.floating_video_views_count)
    String mViewsCountFormat;

    private Unbinder unbinder;
    /**
     * Holds the last card given or found, and outlives the view, so a card set before onCreateView
     * is still shown later.
     */
    private Card card;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floating_video_bottom, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search runs only if showCard() has not already supplied a card, and the first top
        // fragment with a non-null card wins.
        if (card == null && getFragmentManager() != null) {
            for (Fragment fragment : getFragmentManager().getFragments()) {
                if (fragment instanceof FloatingVideoTopFragment && ((FloatingVideoTopFragment) fragment).getCard() != null) {
                    card = ((FloatingVideoTopFragment) fragment).getCard();
                    break;
                }
            }
        }
        bindCard();
    }

    /**
     * Shows the given card; before the view exists it is kept and shown once the view is ready.
     */
    public void showCard(Card card) {
        this.card = card;
        bindCard();
    }

    private void bindCard() {
        // mTitle is null before binding and after unbind, so this check stops showCard() from
        // touching views that do not exist yet or any more.
        if (card == null || mTitle == null || getContext() == null) {
            return;
        }
        // An empty or missing title falls back to the message: for title "" and message "Live Q&A"
        // the message is shown, and if both are null the title view is cleared.
        String title = PresentationUtility.hasText(card.title) ? card.title : card.message;
        if (title != null) {
            MarkDownToHtmlUtil.setMarkdownTextTruncated(getContext(), mTitle, title);
        } else {
            mTitle.setText("");
        }
        if (card.author != null) {
            mAuthorName.setText(card.author.name);
            mAuthorName.setVisibility(View.VISIBLE);
            mAuthorImage.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadImage(getContext(), card.author.picture, mAuthorImage, true);
        } else {
            mAuthorName.setVisibility(View.GONE);
            mAuthorImage.setVisibility(View.GONE);
        }
        mViewsCount.setText(String.format(Locale.getDefault(), mViewsCountFormat, card.viewsCount));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; after unbinding, the view fields are null,
        // so later showCard() calls only store the card.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
