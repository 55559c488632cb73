/*
 * Builds a list of up to three "create" options from an organization's configuration and shows
 * each one as an icon-and-title row in a RecyclerView. The constructor builds the list at once.
 * Each row holder registers itself as its row's click handler and forwards clicks to whatever
 * OnItemClickListener the adapter holds at that moment, passing its own adapter position. The
 * listener can therefore be set or replaced at any time after construction.
 */
package com.galvatro.feature.home.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.util.CustomTabConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateBottomSheetAdapter extends RecyclerView.Adapter {
    private Context context;
    private Organization organization;
    private List<CreateBottomSheetItem> items;
    private OnItemClickListener itemClickListener;

    /**
     * The fields must be assigned before buildItems runs, because it reads both context and
     * organization.
     */
    public CreateBottomSheetAdapter(Organization organization, Context context) {
        this.organization = organization;
        this.context = context;
        buildItems();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottomsheet_item, parent, false);
        return new ItemHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemHolder instances.
        bindItemHolder((ItemHolder) holder, position);
    }

    public void bindItemHolder(final ItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Once the constructor has finished, items is never null, because buildItems always
        // assigns a list, though it may be empty.
        return items.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public List<CreateBottomSheetItem> getItems() {
        return items;
    }

    /**
     * Can be called again to re-read the configuration; the old list is replaced, not changed in
     * place.
     */
    public void buildItems() {
        List<CreateBottomSheetItem> bottomSheetItemList = new ArrayList<>();
        // An option is added only if its type key is visible for organization.mobile and its label
        // is non-empty; the label is fetched twice, once for the check and once for the item. The
        // order of the three checks sets the display order, so if "live_stream_type" is hidden,
        // the "ama_type" item sits at position 1.
        if (CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "perfect_your_pitch_type") && !CustomTabConfigUtil.getCreateOptionLabel(context, organization, "perfect_your_pitch_type").isEmpty()) {
            bottomSheetItemList.add(new CreateBottomSheetItem(CustomTabConfigUtil.getCreateOptionLabel(context, organization, "perfect_your_pitch_type"), R.drawable.create_video_role_play));
        }
        if (CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "live_stream_type") && !CustomTabConfigUtil.getCreateOptionLabel(context, organization, "live_stream_type").isEmpty()) {
            bottomSheetItemList.add(new CreateBottomSheetItem(CustomTabConfigUtil.getCreateOptionLabel(context, organization, "live_stream_type"), R.drawable.create_live_stream));
        }
        if (CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "ama_type") && !CustomTabConfigUtil.getCreateOptionLabel(context, organization, "ama_type").isEmpty()) {
            bottomSheetItemList.add(new CreateBottomSheetItem(CustomTabConfigUtil.getCreateOptionLabel(context, organization, "ama_type"), R.drawable.create_ama));
        }
        this.items = bottomSheetItemList;
        // Tells an attached RecyclerView to redraw all rows from the new list.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ItemHolder holder, int position);
    }

    /**
     * Each holder keeps a reference to its adapter so that a click can look up the listener that
     * is current at click time.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CreateBottomSheetAdapter adapter;

        ImageView imageView;
        TextView titleView;

        public ItemHolder(View itemView, CreateBottomSheetAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.adapter = adapter;

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            titleView = (TextView) itemView.findViewById(R.id.textView);
        }

        public void bind(CreateBottomSheetItem item) {
            titleView.setText(item.getTitle());
            // The icon is set as the view background, not as its image source.
            imageView.setBackgroundResource(item.getImageId());
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener listener = adapter.getOnItemClickListener();
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending,
            // and it is passed on as is.
            if (null != listener)
                listener.onItemClick(this, getAdapterPosition());
        }
    }
}
