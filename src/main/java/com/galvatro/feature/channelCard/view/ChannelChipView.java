/*
 * Fills a LinearLayout with tappable chips for the channels or teams attached to a Card, one
 * inflated chip_layout for each entry. Taps go either to an EventBus dialog event or to a
 * navigator, chosen by a screen type string. Both setters clear the container, build shared margin
 * params, then label each chip, load its circular image and attach a click lambda. The lambda
 * captures the item, screen type, activity and position at bind time. Any exception is swallowed
 * and logged only when EdDataConstant.enableLog is set.
 */
package com.galvatro.feature.channelCard.view;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ShowChannelDialogEvent;
import com.galvatro.domain.model.ShowGroupDialogEvent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

/**
 * Holds no per-call state, so the one instance returned by getInstance can serve every card; all
 * inputs arrive as method arguments.
 */
public class ChannelChipView {
    private static ChannelChipView channelChipView;

    public static ChannelChipView getInstance() {
        if(channelChipView==null)
            channelChipView =new ChannelChipView();
        return channelChipView;
    }

    /**
     * Does nothing when the container, the card or its channels list is null. An empty list still
     * clears the container and leaves it with no chips. position is only passed through to the
     * click handler.
     */
    public void setChannelChips(Activity activity, Card cardModel, LinearLayout channelContainer, String cardType, int position) {
        try {
            if (channelContainer != null && cardModel != null && cardModel.channels != null) {
                // Without this removal, a second call on the same container would append a second
                // set of chips after the first.
                if (channelContainer.getChildCount() > 0)
                    channelContainer.removeAllViews();
                // All chips share one LayoutParams with the dimen_3dp dimension as margin on every
                // side, truncated to whole pixels.
                int pixel = (int) activity.getResources().getDimension(R.dimen.dimen_3dp);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(pixel, pixel, pixel, pixel);
                int i = -1;
                for (final Channel channel : cardModel.channels) {
                    i++;
                    // Inflating with a null parent drops chip_layout's root layout attributes,
                    // which is why the shared params are set on each chip below.
                    View view = activity.getLayoutInflater().inflate(R.layout.chip_layout, null);
                    view.setId(i);
                    TextView channelName = (TextView) view.findViewById(R.id.channel_name);
                    AppCompatImageView channelImage = (AppCompatImageView) view.findViewById(R.id.channel_image);
                    channelName.setText(channel.label);
                    ImageUtil.getInstance()
                            .loadCircularImage(activity, ImageUtil.getChannelImageUrl(channel), channelImage, R.drawable.ic_channel);

                    view.setOnClickListener(chipView -> onChannelChipClick(channel, cardType, activity, position, chipView));

                    view.setLayoutParams(params);
                    channelContainer.addView(view);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in setChannelChipView ==>> " + e.getMessage());
        }
    }

    /**
     * Matches cardType case-insensitively. The live stream end overview screen posts a
     * ShowChannelDialogEvent; the bookmark pathway and pathway preview screens ignore the tap.
     * Every other type, null included, opens the channel through CardNavigator.
     */
    private static void onChannelChipClick(Channel channelModel, String cardType, Activity activity, int position, View chipView) {
        ShowChannelDialogEvent showChannelDialogEvent = new ShowChannelDialogEvent();
        showChannelDialogEvent.channel = channelModel;
        if ("live_stream_viewer_end_overview_screen".equalsIgnoreCase(cardType)) {
            EventBus.getDefault().post(showChannelDialogEvent);
        } else {
            if ("bookmark_pathway_screen".equalsIgnoreCase(cardType) || "screen_type_create_edit_pathway_preview".equalsIgnoreCase(cardType)) {
                return;
            }
            CardNavigator.openChannel(activity, channelModel, cardType, position);
        }
    }

    public void setGroupChips(Activity activity, Card cardModel, LinearLayout channelContainer, String cardType, int position) {
        try {
            if (channelContainer != null && cardModel != null && cardModel.teams != null) {
                if (channelContainer.getChildCount() > 0)
                    channelContainer.removeAllViews();
                int pixel = (int) activity.getResources().getDimension(R.dimen.dimen_3dp);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(pixel, pixel, pixel, pixel);
                int i = -1;
                for (final TeamListItem team : cardModel.teams) {
                    i++;
                    View view = activity.getLayoutInflater().inflate(R.layout.chip_layout, null);
                    view.setId(i);
                    TextView channelName = (TextView) view.findViewById(R.id.channel_name);
                    AppCompatImageView channelImage = (AppCompatImageView) view.findViewById(R.id.channel_image);
                    channelName.setText(team.name);
                    // When the team has no image URLs or no medium size, the placeholder is set
                    // directly instead of going through ImageUtil; otherwise the medium URL gets
                    // an https scheme added first.
                    if (team.imageUrls != null && team.imageUrls.medium != null)
                        ImageUtil.getInstance().loadCircularImage(activity, PresentationUtility.addHttpsScheme(team.imageUrls.medium), channelImage, R.drawable.ic_group_placeholder);
                    else
                        channelImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_group_placeholder));

                    view.setOnClickListener(chipView -> onGroupChipClick(team, cardType, activity, position, chipView));

                    view.setLayoutParams(params);
                    channelContainer.addView(view);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in setGroupChipView ==>> " + e.getMessage());
        }
    }

    /**
     * Unlike channel taps, no screen type ignores the tap: everything but the live stream end
     * overview screen navigates to group details with a fixed screen type.
     */
    private static void onGroupChipClick(TeamListItem team, String screenType, Activity activity, int position, View chipView) {
        ShowGroupDialogEvent showGroupDialogEvent = new ShowGroupDialogEvent();
        showGroupDialogEvent.team = team;
        if ("live_stream_viewer_end_overview_screen".equalsIgnoreCase(screenType)) {
            EventBus.getDefault().post(showGroupDialogEvent);
        } else
            BaseNavigator.navigateToGroupDetails(activity, team, "group_details_screen_type", position);
    }

}
