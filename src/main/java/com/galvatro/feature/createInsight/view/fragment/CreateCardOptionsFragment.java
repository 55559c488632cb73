/*
 * Shows a screen listing the kinds of card the user may create, plus a pathway section, based on
 * the user's permissions and the organization's mobile create settings. newInstance stores the
 * screen type, user and organization as arguments, and onCreate reads them back. onCreateView
 * binds the views and injects dependencies. onActivityCreated then tints the close button, fills
 * the RecyclerView with the allowed options, sets the labels and shows or hides the pathway
 * section. The screen type "create_pathway_screen" turns the pathway section into a choice of
 * existing cards from bookmark or search, and drops the live stream and pitch options; clicks
 * either finish the activity or open pathway screens through CardNavigator.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createInsight.view.adapter.CardCreateOptionItemAdapter;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.List;

public class CreateCardOptionsFragment extends LoadDataFragment {

    /**
     * Read in onCreate from the arguments that newInstance sets, so each instance keeps its own
     * values, also when the system restores it.
     */
    private String screenType;
    /**
     * May be null when the arguments carried none; each permission and visibility check below
     * reads it, and several of them test for null first.
     */
    private User user;
    /**
     * Supplies the organization's mobile create settings that decide which option types show,
     * their labels and their order values; every is...Enabled check returns false while it is
     * null.
     */
    private Organization organization;
    /**
     * Set in onCreate only when the fragment already has an activity, so it can stay null; it is
     * passed to the colour lookup, the adapter, the layout manager and every CardNavigator call.
     */
    private Context context;
    /**
     * Bound views, set by ButterKnife.bind in onCreateView and released by the unbinder in
     * onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.card_create_options_recycler_view)
    RecyclerView mCardCreateOptionRecyclerView;

    @BindView(R.id.card_create_option_pathway_background_color_iv)
    AppCompatImageView mPathwayImageView;

    @BindView(R.id.card_search_option_item_name_tv)
    AppCompatTextView mAddCardFromSearchView;

    @BindView(R.id.close_button_image_view)
    AppCompatImageView mCardCreateOptionCloseButton;

    @BindView(R.id.create_pathway_section)
    ConstraintLayout mCreatePathwaySectionLayout;

    @BindView(R.id.create_pathway_label_tv)
    AppCompatTextView mCreatePathwayLabelTV;

    @BindView(R.id.card_create_option_item_name_tv)
    AppCompatTextView mCreatePathwayOptionLabelTV;

    @BindView(R.id.create_smartcard_label_tv)
    AppCompatTextView mCreateSmartCardTV;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_custom_title)
    AppCompatTextView mToolbarCustomTitle;

    @BindView(R.id.group_for_search)
    Group mGroupForAddCardFromSearchView;

    @BindView(R.id.dynamic_pathway_container)
    Group mDynamicPathwayContainer;

    /**
     * Despite the name this binds the add-smart-card icon, which applyCloseButtonColor tints with
     * the organization's primary colour and places on the close button.
     */
    @BindDrawable(R.drawable.ic_add_smart_card)
    Drawable mCardCreateOptionCloseButtonDrawable;

    @BindDrawable(R.drawable.ic_card_create_text_link_option_drawable)
    Drawable mTextCardCreationDrawable;

    @BindDrawable(R.drawable.ic_card_create_livestream_option_drawable)
    Drawable mLiveStreamDrawable;

    @BindDrawable(R.drawable.ic_card_create_poll_option_drawable)
    Drawable mPollCardDrawable;

    @BindDrawable(R.drawable.ic_card_create_quiz_option_drawable)
    Drawable mQuizCardDrawable;

    @BindDrawable(R.drawable.ic_card_create_ask_me_anything_option_drawable)
    Drawable mAMACardDrawable;

    @BindDrawable(R.drawable.ic_card_create_perfect_your_pitch_option_drawable)
    Drawable mPYPCardDrawable;

    @BindDrawable(R.drawable.ic_card_create_podcast_option_drawable)
    Drawable mPodcastCardDrawable;

    @BindDrawable(R.drawable.ic_card_create_pathway_option_drawable)
    Drawable mCreatePathwayDrawable;

    @BindDrawable(R.drawable.ic_bookmark_circle)
    Drawable mBookmarkDrawable;

    /**
     * Localized labels; the pathway section uses different ones depending on whether the screen
     * type is "create_pathway_screen".
     */
    @BindString(R.string.create_smartcard)
    String mCreateSmartCardLabel;

    @BindString(R.string.post_pathway_button_text)
    String mCreateLabelStr;

    @BindString(R.string.screen_label_quiz)
    String mQuizLabel;

    @BindString(R.string.screen_label_poll)
    String mPollLabel;

    @BindString(R.string.create_pathway_label)
    String mCreatePathwayLabel;

    @BindString(R.string.create_text_label)
    String mTextLabel;

    @BindString(R.string.create_link_label)
    String mLinkLabel;

    @BindString(R.string.create_upload_label)
    String mUploadLabel;

    @BindString(R.string.create_text_and_link_label)
    String mTextAndLinkLabel;

    @BindString(R.string.create_text_and_upload_label)
    String mTextAndUploadLabel;

    @BindString(R.string.create_link_and_upload_label)
    String mLinkAndUploadLabel;

    @BindString(R.string.create_text_link_and_upload_label)
    String mTextLinkAndUploadLabel;

    @BindString(R.string.podcast_text)
    String mPodcastLabel;

    @BindString(R.string.screen_label_pathway)
    String mPathwayLabel;

    @BindString(R.string.existing_smartcard_label)
    String mExistingSmartcardLabel;

    @BindString(R.string.from_bookmark)
    String mFromBookMarkLabel;

    @BindString(R.string.from_search)
    String mFromSearchLabel;

    /**
     * Kept from ButterKnife.bind so onDestroyView can unbind the views of the destroyed layout.
     */
    private Unbinder unbinder;

    /**
     * Packs everything into the argument Bundle rather than setting fields, so a fragment the
     * system re-creates gets the same screen type, user and organization back in onCreate; user
     * and organization must be Serializable.
     */
    public static CreateCardOptionsFragment newInstance(String screenTypeStr, User mUser, Organization organization) {
        CreateCardOptionsFragment fragment = new CreateCardOptionsFragment();
        Bundle args = new Bundle();
        args.putString("screen_type", screenTypeStr);
        args.putSerializable("user", mUser);
        args.putSerializable("organization", organization);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed non-null, so the fragment must be made through newInstance.
        screenType = getArguments().getString("screen_type");
        user = (User) getArguments().getSerializable("user");
        organization = (Organization) getArguments().getSerializable("organization");
        if (getActivity() != null) {
            context = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_card_options, container, false);
        // Views are bound before injection so that both are ready before onActivityCreated touches
        // any bound field.
        unbinder = ButterKnife.bind(this, rootView);
        getComponent(PostInsightComponent.class)
                .inject(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters only in that each step needs the bound views and the fields from
        // onCreate; setupRecyclerView builds the option list at this point, so permission or
        // organization changes later are not reflected.
        applyCloseButtonColor();
        setupRecyclerView();
        setupLabels();
        // The pathway section shows only when smart bites are enabled for the organization and the
        // user can create content; otherwise it is removed from layout.
        mCreatePathwaySectionLayout.setVisibility(isSmartBiteEnabled() && hasPathwayPermission() ? View.VISIBLE : View.GONE);
    }

    private void applyCloseButtonColor() {
        if (mCardCreateOptionCloseButton != null) {
            // Falls back to organization id 0 when there is no user; Color.parseColor throws
            // IllegalArgumentException if the stored colour string is not a valid colour.
            mCardCreateOptionCloseButton.setImageDrawable(DrawableUtil.tintDrawable(mCardCreateOptionCloseButtonDrawable, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0))));
        }
    }

    private void setupLabels() {
        mToolbarCustomTitle.setText(mCreateLabelStr);
        mCreateSmartCardTV.setText(mCreateSmartCardLabel);
        // The flag is true for the pathway screen. In that mode the section offers existing
        // smartcards from bookmark or search. In any other mode it offers a new pathway, and the
        // dynamic pathway group is hidden.
        boolean fromBookMark = "create_pathway_screen".equalsIgnoreCase(screenType);
        if (!fromBookMark) {
            mDynamicPathwayContainer.setVisibility(View.GONE);
            mCreatePathwayLabelTV.setText(mCreatePathwayLabel);
            mCreatePathwayOptionLabelTV.setText(mPathwayLabel);
            mPathwayImageView.setBackground(mCreatePathwayDrawable);
        } else {
            mCreatePathwayLabelTV.setText(mExistingSmartcardLabel);
            mCreatePathwayOptionLabelTV.setText(mFromBookMarkLabel);
            mPathwayImageView.setBackground(mBookmarkDrawable);
            mAddCardFromSearchView.setText(mFromSearchLabel);
            // Only this branch shows the search row; the dynamic pathway group keeps the
            // visibility it has in the layout.
            mGroupForAddCardFromSearchView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each option gets an order value. Text, live stream, AMA and pitch take theirs from the
     * organization config through getCustomTabIndex. Poll, quiz and podcast use the list size at
     * the moment they are added. For example, with text, live stream and AMA added, poll gets 3,
     * quiz 4 and podcast 5. The final order comes from CustomTabConfigUtil.sortCreateOptions.
     */
    private List<CardCreateOption> buildCardOptions() {
        CardCreateOption cardCreateOption;
        List<CardCreateOption> cardCreateOptionList = new ArrayList<>();
        // The combined text/link/upload option needs smart bites enabled and at least one of the
        // three permissions, so resolveTextCardLabel is only called when some single-permission
        // label applies.
        if (isSmartBiteEnabled() && (UserPermissionUtil.canCreateTextCard(user) || UserPermissionUtil.canPublishLinks(user) || UserPermissionUtil.canUpload(user))) {
            cardCreateOption = new CardCreateOption(resolveTextCardLabel(), mTextCardCreationDrawable, CardCreateOption.CardTypeOption.TEXT_LINK_VIDEO, getCustomTabIndex("create_smart_bite_type"));
            cardCreateOptionList.add(cardCreateOption);
        }

        if (isLiveStreamEnabled()) {
            cardCreateOption = new CardCreateOption(getCustomTabLabel("live_stream_type"), mLiveStreamDrawable, CardCreateOption.CardTypeOption.LIVE_STREAM, getCustomTabIndex("live_stream_type"));
            cardCreateOptionList.add(cardCreateOption);
        }

        if (isAmaEnabled()) {
            cardCreateOption = new CardCreateOption(getCustomTabLabel("ama_type"), mAMACardDrawable, CardCreateOption.CardTypeOption.AMA, getCustomTabIndex("ama_type"));
            cardCreateOptionList.add(cardCreateOption);
        }

        if (isPypEnabled()) {
            cardCreateOption = new CardCreateOption(getCustomTabLabel("perfect_your_pitch_type"), mPYPCardDrawable, CardCreateOption.CardTypeOption.PYP, getCustomTabIndex("perfect_your_pitch_type"));
            cardCreateOptionList.add(cardCreateOption);
        }

        if (isSmartBiteEnabled()) {
            cardCreateOption = new CardCreateOption(mPollLabel, mPollCardDrawable, CardCreateOption.CardTypeOption.POLL, cardCreateOptionList.size());
            cardCreateOptionList.add(cardCreateOption);
            cardCreateOption = new CardCreateOption(mQuizLabel, mQuizCardDrawable, CardCreateOption.CardTypeOption.QUIZ, cardCreateOptionList.size());
            cardCreateOptionList.add(cardCreateOption);
        }

        // Podcast is left out for special domains and for a null user, and it also needs smart
        // bites enabled.
        if (user != null && !PresentationUtility.isSpecialDomainName(user.organizationHostName) && UserPermissionUtil.canCreatePodcast(user) && isSmartBiteEnabled()) {
            cardCreateOption = new CardCreateOption(mPodcastLabel, mPodcastCardDrawable, CardCreateOption.CardTypeOption.PODCAST, cardCreateOptionList.size());
            cardCreateOptionList.add(cardCreateOption);
        }

        return CustomTabConfigUtil.sortCreateOptions(cardCreateOptionList);
    }

    /**
     * Built in two passes. Single permissions are checked in the order text, link, upload, each
     * overwriting the last, and then the combined permissions replace that. For example, text plus
     * upload first yields the upload label and then the text-and-upload label, while link alone
     * stays the link label.
     */
    private String resolveTextCardLabel() {
        String label = null;
        if (UserPermissionUtil.canCreateTextCard(user))
            label = mTextLabel;
        if (UserPermissionUtil.canPublishLinks(user))
            label = mLinkLabel;
        if (UserPermissionUtil.canUpload(user))
            label = mUploadLabel;

        if (UserPermissionUtil.canCreateTextCard(user) && UserPermissionUtil.canPublishLinks(user) && UserPermissionUtil.canUpload(user))
            label = mTextLinkAndUploadLabel;
        else if (UserPermissionUtil.canCreateTextCard(user) && UserPermissionUtil.canPublishLinks(user))
            label = mTextAndLinkLabel;
        else if (UserPermissionUtil.canCreateTextCard(user) && UserPermissionUtil.canUpload(user))
            label = mTextAndUploadLabel;
        else if (UserPermissionUtil.canPublishLinks(user) && UserPermissionUtil.canUpload(user))
            label = mLinkAndUploadLabel;

        // A non-empty label configured by the organization takes precedence
        if (organization != null &&
                organization.mobile != null && organization.mobile.create != null && organization.mobile.create.createSmartbite != null) {
            if (organization.mobile.create.createSmartbite.label != null && organization.mobile.create.createSmartbite.label.length() > 0)
                label = organization.mobile.create.createSmartbite.label;
        }

        // Null only when the user has none of the three permissions and the organization sets no
        // label.
        return label;
    }

    /**
     * Resolves the label for a create type key from the organization's custom tab config, using
     * context for lookups.
     */
    private String getCustomTabLabel(String tabLabel) {
        return CustomTabConfigUtil.getCreateOptionLabel(context, organization, tabLabel);
    }

    private int getCustomTabIndex(String tabLabel) {
        return CustomTabConfigUtil.getCreateOptionIndex(organization, tabLabel);
    }

    /**
     * False whenever the organization is null, so callers need not check for it again.
     */
    private boolean isCustomTabEnabled(String tabLabel) {
        return organization != null && CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, tabLabel);
    }

    /**
     * This also gates poll, quiz, podcast, the text option and the pathway section, so it turns on
     * most of the screen.
     */
    private boolean isSmartBiteEnabled() {
        return organization != null &&
                isCustomTabEnabled("create_smart_bite_type") && UserPermissionUtil.canCreateContent(user);

    }

    private boolean hasPathwayPermission() {
        return UserPermissionUtil.canCreateContent(user);
    }

    /**
     * Hidden for special domains, a null user or organization, and on the pathway screen.
     */
    private boolean isPypEnabled() {
        return user != null && !PresentationUtility.isSpecialDomainName(user.organizationHostName) && organization != null &&
                isCustomTabEnabled("perfect_your_pitch_type") && !"create_pathway_screen".equalsIgnoreCase(screenType) &&
                UserPermissionUtil.canPerfectYourPitch(user);
    }

    /**
     * Unlike live stream and pitch, AMA is not hidden on the pathway screen; it shares the
     * livestream permission with live stream.
     */
    private boolean isAmaEnabled() {
        return user != null && !PresentationUtility.isSpecialDomainName(user.organizationHostName) && organization != null &&
                UserPermissionUtil.canCreateLivestream(user) && isCustomTabEnabled("ama_type");
    }

    private boolean isLiveStreamEnabled() {
        return user != null && !PresentationUtility.isSpecialDomainName(user.organizationHostName) && organization != null &&
                UserPermissionUtil.canCreateLivestream(user) && isCustomTabEnabled("live_stream_type") && !"create_pathway_screen".equalsIgnoreCase(screenType);
    }

    private void setupRecyclerView() {
        List<CardCreateOption> cardCreateOptionList = buildCardOptions();
        // The adapter also gets the screen type, so item clicks can act differently on the pathway
        // screen.
        CardCreateOptionItemAdapter cardCreateOptionItemAdapter = new CardCreateOptionItemAdapter(context, cardCreateOptionList, screenType);
        mCardCreateOptionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Fixed size is declared because the list is built once here and never changed afterwards.
        mCardCreateOptionRecyclerView.setHasFixedSize(true);
        mCardCreateOptionRecyclerView.setAdapter(cardCreateOptionItemAdapter);
    }

    @OnClick(R.id.close_button_image_view)
    void closeScreenClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick({R.id.create_pathway_container, R.id.create_pathway_label_tv, R.id.card_create_option_pathway_background_color_iv})
    void createPathwayClick() {
        // Same screen-type test as setupLabels, so a click always matches the labels shown:
        // bookmark picker on the pathway screen, new pathway creation otherwise.
        boolean fromBookMark = "create_pathway_screen".equalsIgnoreCase(screenType);
        if (fromBookMark) {
            // Forwards the hosting activity's intent extras to the picker, or null when the
            // activity has no intent; getActivity() itself is not checked here, unlike
            // closeScreenClick.
            Bundle args = getActivity().getIntent() != null ? getActivity().getIntent().getExtras() : null;
            CardNavigator.openBookmarkPathwayForResult(context, args, "bookmark_pathway_screen");
        } else {
            // Opens pathway creation with id "0" and the request key "create_pathway_request".
            CardNavigator.openCreatePathway(context, "0", "create_pathway_request");
        }
    }

    /**
     * Reachable only on the pathway screen, since setupLabels makes the search group visible only
     * there; it opens the same picker as the bookmark option but with the "search_pathway_screen"
     * key.
     */
    @OnClick({R.id.card_search_option_item_container, R.id.card_search_option_item_name_tv, R.id.card_search_option_pathway_id_iv})
    void addCardFromSearchClick() {
        Bundle args = getActivity().getIntent() != null ? getActivity().getIntent().getExtras() : null;
        CardNavigator.openBookmarkPathwayForResult(context, args, "search_pathway_screen");
    }

    /**
     * Opens the same picker with the "dynamic_pathway_screen" key; outside the pathway screen its
     * group is hidden by setupLabels.
     */
    @OnClick({R.id.dynamic_pathway_background_color_iv, R.id.create_dynamic_pathway_label_tv, R.id.create_dynamic_pathway_section})
    void createDynamicPathwayClick() {
        Bundle args = getActivity().getIntent() != null ? getActivity().getIntent().getExtras() : null;
        CardNavigator.openBookmarkPathwayForResult(context, args, "dynamic_pathway_screen");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so none of them may be used after this until
        // onCreateView binds a new layout.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
