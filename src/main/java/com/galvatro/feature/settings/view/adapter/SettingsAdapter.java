/*
 * Shows settings options in a RecyclerView, one row per entry of menuOptions. A row is either a
 * label and value with an arrow, or, for two feature keys, a label with a switch.
 * onCreateViewHolder inflates a row and ButterKnife binds its views. onBindViewHolder fills the
 * row by position and attaches click and switch listeners that report the option to the
 * OnItemClickListener. addOption inserts into the shared list and notifies the RecyclerView so the
 * rows stay in step with it.
 */
package com.galvatro.feature.settings.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.feature.settings.view.fragment.SettingsFragment;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

/**
 * The type Settings adapter.
 */
public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * The interface On item click listener.
     */
    public interface OnItemClickListener {
        /**
         * On option click.
         *
         * @param settingMenuOption the setting menu option
         */
        void onOptionClick(SettingsFragment.SettingMenuOption settingMenuOption);

        /**
         * On option switched.
         *
         * @param settingMenuOption the setting menu option
         */
        void onOptionSwitched(SettingsFragment.SettingMenuOption settingMenuOption);
    }

    private final Context context;
    /**
     * The caller's list, held by reference, so insertions made by addOption show up in the
     * caller's list too.
     */
    private final List<SettingsFragment.SettingMenuOption> menuOptions;
    /**
     * Null until setOnItemClickListener is called; row clicks and switch changes report nothing
     * while it is null.
     */
    private OnItemClickListener itemClickListener;
    /**
     * May be null, in which case organization 0 is used when looking up the stored primary color.
     */
    private User user;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SettingsViewHolder.
        bindSettingOption((SettingsAdapter.SettingsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because every row uses the same settings_item layout.
        return inflateSettingsViewHolder(parent, viewType);
    }

    /**
     * Instantiates a new Settings adapter.
     *
     * @param context     the context
     * @param menuOptions the menu options
     * @param user        the user
     */
    public SettingsAdapter(Context context, List<SettingsFragment.SettingMenuOption> menuOptions, User user) {
        this.context = context;
        this.menuOptions = menuOptions;
        this.user = user;
    }


    /**
     * Inflate settings view holder settings view holder.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the settings view holder
     */
    public SettingsAdapter.SettingsViewHolder inflateSettingsViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the view itself, and parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.settings_item, parent, false);
        return new SettingsAdapter.SettingsViewHolder(itemView);
    }

    /**
     * Bind setting option.
     *
     * @param holder   the holder
     * @param position the position
     */
    public void bindSettingOption(final SettingsAdapter.SettingsViewHolder holder, int position) {
        // Any exception while binding, such as a position outside menuOptions, is caught and
        // logged when EdDataConstant.enableLog is set, and the row keeps whatever was set before
        // the throw.
        try {
            final SettingsFragment.SettingMenuOption option = menuOptions.get(position);
            holder.mSettingOptionName.setText(option.label);
            holder.mSettingOptionValue.setText(option.value);


            // A null featureKey becomes "", so the checks below need no null test and such an
            // option falls to the arrow branch.
            String settingType = option.featureKey != null ? option.featureKey : "";
            // Only these two keys, compared ignoring case, get a switch; every other option gets
            // an arrow.
            if (settingType.equalsIgnoreCase("settings_calendar_feature") || settingType.equalsIgnoreCase("settings_alex_chat_bot_feature")) {
                // parseBoolean gives true only for "true" in any case, so "TRUE" turns the switch
                // on, while "yes" or null leaves it off.
                boolean isChecked = Boolean.parseBoolean(option.value);
                holder.mArrow.setVisibility(View.INVISIBLE);
                holder.mSettingOptionSwitch.setVisibility(View.VISIBLE);
                // The value text is hidden because the switch already shows the state.
                holder.mSettingOptionValue.setVisibility(View.GONE);
                // A recycled row still holds its last option's listener, which this setChecked
                // would fire for that option; the listener for this option is set below.
                holder.mSettingOptionSwitch.setOnCheckedChangeListener(null);
                holder.mSettingOptionSwitch.setChecked(isChecked);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and the catch below logs it.
                PresentationUtility.tintSwitch(holder.mSettingOptionSwitch, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
            } else {
                // Shows the arrow and hides the switch, undoing those two changes on a recycled
                // row last bound as a switch row.
                holder.mArrow.setVisibility(View.VISIBLE);
                holder.mSettingOptionSwitch.setVisibility(View.GONE);
            }


            // A tap on the value text is passed to the text's parent view through performClick, so
            // it runs whatever click listener that parent has.
            holder.mSettingOptionValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parent = (View) v.getParent();
                    parent.performClick();
                }
            });
            // For the chat bot key, the tap first flips the switch, and its change listener
            // reports onOptionSwitched, then onOptionClick follows. A calendar row only reports
            // onOptionClick.
            holder.mSettingOptionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        toggleChatBotSwitch(holder, option);
                        itemClickListener.onOptionClick(option);
                    }
                }
            });

            // Same forwarding for the name text, so a tap on the label acts like a tap on its
            // parent.
            holder.mSettingOptionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parent = (View) v.getParent();
                    parent.performClick();
                }
            });

            // Attached after setChecked above, so binding a row reports no change. It fires on
            // user taps and on the flip made by toggleChatBotSwitch.
            holder.mSettingOptionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (itemClickListener != null) {
                        itemClickListener.onOptionSwitched(option);
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Add option.
     *
     * @param settingMenuOption the setting menu option
     */
    public void addOption(SettingsFragment.SettingMenuOption settingMenuOption) {
        // With more than two options the new one becomes the third row. For example, with five
        // options it goes to index 2 and the old rows 2 to 4 move to 3 to 5. With two or fewer it
        // is appended, so sizes 0, 1 and 2 give indices 0, 1 and 2.
        if (menuOptions.size() > 2) {
            menuOptions.add(2, settingMenuOption);
            // Reporting the same index used for the insert keeps RecyclerView positions matched to
            // the list.
            notifyItemInserted(2);
        } else {
            menuOptions.add(settingMenuOption);
            notifyItemInserted(menuOptions.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return menuOptions != null ? menuOptions.size() : 0;
    }

    /**
     * The type Settings view holder.
     */
    static class SettingsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor. The fields are package-visible so the
         * binding class can assign them directly.
         */
        @BindView(R.id.setting_name) AppCompatTextView mSettingOptionName;
        @BindView(R.id.setting_value) AppCompatTextView mSettingOptionValue;
        @BindView(R.id.setting_option_item) RelativeLayout mSettingOptionItem;
        @BindView(R.id.enable_feature) SwitchCompat mSettingOptionSwitch;
        @BindView(R.id.arrow) AppCompatImageView mArrow;

        /**
         * Instantiates a new Settings view holder.
         *
         * @param itemView the item view
         */
        public SettingsViewHolder(View itemView) {
            super(itemView);
            // Looks up every @BindView ID in itemView, so a layout missing any of them fails here,
            // when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Flips the switch only for the chat bot key and leaves calendar rows alone. Any exception is
     * caught and logged when logging is enabled.
     */
    private void toggleChatBotSwitch(SettingsViewHolder holder, SettingsFragment.SettingMenuOption option) {
        try {
            String settingType = option.featureKey != null ? option.featureKey : "";
            if (settingType.equalsIgnoreCase("settings_alex_chat_bot_feature")) {
                // setChecked with the opposite value fires the change listener set during binding,
                // so onOptionSwitched is reported as if the switch itself were tapped.
                holder.mSettingOptionSwitch.setChecked(!holder.mSettingOptionSwitch.isChecked());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleOnClickItem ==>> " + e.getMessage());
            }
        }
    }


    /**
     * On item click listener.
     *
     * @param listener the listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Listeners set during binding read this field when they fire, so replacing it takes
        // effect without rebinding.
        itemClickListener = listener;
    }
}
