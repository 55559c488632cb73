package com.galvatro.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.home.view.adapter.BottomSheetAdapter;

import java.util.List;

import rx.Single;

import timber.log.Timber;

/**
 * The card options sheet. It lists the actions that apply to one card on one screen (built by
 * {@link BottomSheetAdapter}) and hands every chosen action to the screen's
 * {@link OnBottomSheetItemClickListener}.
 */
public class CustomBottomSheetDialog extends BottomSheetDialog {

    private final Context activity;
    private final Card card;
    private final String screenName;
    private final User user;
    private final Organization organization;
    private final SessionManagerService sessionManager;
    private final List<String> filters;
    private final OnBottomSheetItemClickListener itemClickListener;
    private OnBottomSheetSearchScreenClickListener searchScreenListener;

    public CustomBottomSheetDialog(Context context, Card card, String screenName, User user,
                                   Organization organization, SessionManagerService sessionManager,
                                   OnBottomSheetItemClickListener itemClickListener) {
        this(context, card, screenName, user, organization, sessionManager, null, itemClickListener);
    }

    /**
     * @param filters option keys that the screen wants treated specially (for instance "bookmark"),
     *                or null for the default list.
     */
    public CustomBottomSheetDialog(Context context, Card card, String screenName, User user,
                                   Organization organization, SessionManagerService sessionManager,
                                   List<String> filters, OnBottomSheetItemClickListener itemClickListener) {
        super(context);
        this.activity = context;
        this.card = card;
        this.screenName = screenName;
        this.user = user;
        this.organization = organization;
        this.sessionManager = sessionManager;
        this.filters = filters;
        this.itemClickListener = itemClickListener;
    }

    public void setOnBottomSheetSearchScreenClickListener(OnBottomSheetSearchScreenClickListener searchScreenListener) {
        this.searchScreenListener = searchScreenListener;
    }

    /**
     * Builds the option list for the card and shows the sheet.
     */
    public void showSheet() {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_bottom_sheet_dialog, null);
            RecyclerView recyclerView = view.findViewById(R.id.bottom_sheet_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new BottomSheetAdapter(activity, card, screenName, user, sessionManager,
                    this, itemClickListener, searchScreenListener, organization, filters));
            setContentView(view);
            show();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while showing the card options sheet ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Closes the sheet if it is open.
     */
    public void dismissSheet() {
        if (isShowing()) {
            dismiss();
        }
    }

    public Card getCard() {
        return card;
    }

    /**
     * What a screen does with each option of the sheet. The Single-returning calls are subscribed
     * by the sheet, which updates the card and reports the result through showMessage.
     */
    public interface OnBottomSheetItemClickListener {
        void dismissBottomSheet(CustomBottomSheetDialog bottomSheetDialog);

        void showMessage(String message);

        void dismissCard(Card card);

        void deleteCard(Card card, String deleteMessage);

        void removeInterest(Card card);

        Single bookmarkCard(Card card, boolean isBookmarked);

        Single publishCard(String cardId);

        void promoteCard(Card card);

        void unpromoteCard(Card card);

        void markAsIncomplete(Card card);

        void onOptionSelected(String message);

        void dismissAssignment(Card card);
    }

    /**
     * Set by the search screen only, whose keyboard has to be hidden before a message shows.
     */
    public interface OnBottomSheetSearchScreenClickListener {
        void hideKeyboardOnSearchScreen();
    }
}
