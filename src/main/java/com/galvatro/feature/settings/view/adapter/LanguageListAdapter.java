package com.galvatro.feature.settings.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.galvatro.R;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.User;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

/**
 * The type Language list adapter.
 */
public class LanguageListAdapter extends ArrayAdapter<String> {


    /**
     * Kept as well as the list passed to super; selectLanguage checks this list's size before
     * reading languageItems.
     */
    private Context context;
    private List<String> languages;

    private String selectedLanguage;

    private OnItemClickListener itemClickListener;
    /**
     * Read by row position, so it must line up index for index with languages and be at least as
     * long.
     */
    private List<LanguageListItemsEntity> languageItems;
    private User user;


    /**
     * The interface On item click listener.
     */
    public interface OnItemClickListener {
        /**
         * Sets locale.
         *
         * @param languageListItemsEntity the language list items entity
         */
        void setLocale(LanguageListItemsEntity languageListItemsEntity);
    }

    /**
     * Instantiates a new Language list adapter.
     *
     * @param context             the context
     * @param languages           the languages
     * @param selectedLanguage    the selected language
     * @param languageItemsEntity the language items entity
     * @param user                the user
     */
    public LanguageListAdapter(Context context, List<String> languages, String selectedLanguage,
                               List<LanguageListItemsEntity> languageItemsEntity, User user) {
        // The layout given to super is the same one getView inflates, and getView never uses
        // ArrayAdapter's own view creation.
        super(context, R.layout.select_language_dialog_box_layout, languages);
        this.context = context;
        this.languages = languages;
        this.selectedLanguage = selectedLanguage;
        this.languageItems = languageItemsEntity;
        this.user = user;
    }

    /**
     * Sets on item click listener.
     *
     * @param listener the listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Gets view.
     *
     * @param position    the position
     * @param convertView the convert view
     * @param parent      the parent
     * @return the view
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.select_language_dialog_box_layout, parent, false);
        }

        AppCompatImageView checkmark = (AppCompatImageView) view.findViewById(R.id.white_check_mark_icon);
        RelativeLayout containerView = (RelativeLayout) view.findViewById(R.id.choose_language_item_container);

        // The match ignores case. With a null selectedLanguage no row shows the checked box.
        if (selectedLanguage != null && selectedLanguage.equalsIgnoreCase(getItem(position))) {
            checkmark.setVisibility(View.VISIBLE);
            Drawable checkMarkDrawable = context.getResources().getDrawable(R.drawable.checkbox_checked);
            // Falls back to organization 0 when there is no user, so the color lookup still runs.
            int organizationId = 0;
            if (null != user) {
                organizationId = user.organizationId;
            }
            checkmark.setImageDrawable(DrawableUtil.
                    tintDrawable(checkMarkDrawable, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))));
        } else {
            // Unchecked rows get the unchecked box, multiplied with white, as the background. The
            // null check guards the drawable before the filter is set.
            Drawable drawable = context.getResources().getDrawable(R.drawable.check_box_unchecked);
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
            }
            checkmark.setBackgroundDrawable(drawable);
        }

        AppCompatTextView choose_language_item = (AppCompatTextView) view.findViewById(R.id.language_name);
        choose_language_item.setText(getItem(position));
        // The name and the container both lead to selectLanguage, so a tap anywhere on the row has
        // the same effect.
        choose_language_item.setOnClickListener(v -> onLanguageNameClicked(position, checkmark, v));
        containerView.setOnClickListener(v -> onContainerClicked(position, checkmark, v));
        return view;
    }

    private void onLanguageNameClicked(int position, AppCompatImageView checkmark, View v) {
        selectLanguage(position, checkmark);
    }

    private void onContainerClicked(int position, AppCompatImageView checkmark, View view) {
        selectLanguage(position, checkmark);
    }

    /**
     * Get view type count int.
     *
     * @return the int
     */
    @Override
    public int getViewTypeCount() {
        // Together with getItemViewType returning the position, this gives every row its own type,
        // so a convertView is only reused for the same position.
        return Math.max(1, getCount());
    }

    private void selectLanguage(int position, AppCompatImageView checkmark) {
        // A tap does nothing when the tapped row is already the selected one.
        if (selectedLanguage != null && selectedLanguage.equalsIgnoreCase(getItem(position))) {
            return;
        }
        Drawable checkMarkDrawable = context.getResources().getDrawable(R.drawable.checkbox_checked);
        int organizationId = 0;
        if (null != user) {
            organizationId = user.organizationId;
        }
        checkmark.setImageDrawable(DrawableUtil.
                tintDrawable(checkMarkDrawable, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))));

        // The bound is checked against languages, but the item is read from languageItems.
        // itemClickListener must be set before any row is tapped.
        if (languages != null && languages.size() > position) {
            itemClickListener.setLocale(languageItems.get(position));
        }
        selectedLanguage = getItem(position);
        // Makes the list call getView again for the visible rows.
        notifyDataSetChanged();
    }

    /**
     * Gets item view type.
     *
     * @param position the position
     * @return the item view type
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
