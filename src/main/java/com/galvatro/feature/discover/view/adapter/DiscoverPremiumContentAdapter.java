/*
 * Feeds a RecyclerView with premium content entries, inflating one discover_premium_content_item
 * each to show an image picked from the entry's logo or its source type. The list is held by
 * reference and swapped through setContents, which redraws all rows. A finished ripple or a click
 * on the provider layout is forwarded as onContentClicked to the listener set through
 * setOnItemClickListener.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

/**
 * Adapter to show the Discover premium content card view.
 */

public class DiscoverPremiumContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<PremiumContent> contents;
    private Context context;
    /**
     * Receives the tapped entry; this class only calls its onContentClicked method.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onContentClicked(PremiumContent content);
        void onContentWithSourceClicked(PremiumContent content, String source);
    }

    public DiscoverPremiumContentAdapter(Context context, List<PremiumContent> contents){
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = inflater.inflate(R.layout.discover_premium_content_item,parent,false);
        PremiumContentViewHolder holder = new PremiumContentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        configurePremiumContentViewHolder((PremiumContentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return contents != null ? contents.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when it moves.
        return position;
    }

    public void setContents(List<PremiumContent> contents) {
        this.contents = contents;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Binds the content at the holder's adapter position to the holder.
     */
    public void configurePremiumContentViewHolder(PremiumContentViewHolder holder, int position){

        // The entry is picked by the holder's current adapter position, not by the position
        // argument.
        final int currentPosition = holder.getAdapterPosition();
        final PremiumContent content = contents.get(currentPosition);

        if (content != null) {
            try {
                // logoUrl is used as given when present; otherwise source_type.image_url is used
                // after addHttpsScheme. For example, a null logo with a source image yields the
                // processed source URL, and if neither exists null is passed to the loader.
                String imageUrl = null;
                if(content.logoUrl != null){
                    imageUrl = content.logoUrl;
                } else if(content.source_type != null && content.source_type.image_url != null){
                    imageUrl = PresentationUtility.addHttpsScheme(content.source_type.image_url);
                }

                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mContentImage, false);

                // The handler runs when the ripple reports completion, so the tap is forwarded
                // after the effect.
                holder.mContentImageRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        listener.onContentClicked(content);
                    }
                });

                // The provider layout reports the same entry as the ripple, through the same
                // callback.
                holder.mFeaturedProviderRV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onContentClicked(content);
                    }
                });


            } catch (NullPointerException exception){
                // A NullPointerException while binding is logged only with logging on and
                // otherwise swallowed, so the row may be partly set.
                if (EdDataConstant.enableLog) {
                    Timber.e("NullPointerException in configurePremiumContentViewHolder: " + exception);
                }
            }
        }
    }

    /**
     * view holder inner class
     */
    static class PremiumContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * All three views are filled by ButterKnife.bind in the constructor.
         */
        @BindView(R.id.card_ripple_view)
        public RippleView mContentImageRippleView;

        @BindView(R.id.featured_provider_rv)
        public RelativeLayout mFeaturedProviderRV;

        @BindView(R.id.content_image)
        public AppCompatImageView mContentImage;


        public PremiumContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
