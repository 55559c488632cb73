/*
 * Shows a card's attached files as rows, each with a preview image and a caption. For each row it
 * chooses a preview by MIME type: either a remote image loaded through ImageUtil, or a bundled
 * drawable for PDF, presentation and document files that have no thumbnail URL. Clicks report the
 * row position and the card given at construction to a settable OnFileStackItemClickListener.
 * Exceptions thrown while binding a row are caught and logged.
 */
package com.galvatro.feature.home.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.feature.home.view.viewholder.FileStackItemViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;

import java.util.List;

import timber.log.Timber;

public class FileStackItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    List<Filestack> filestacks;
    private Card card;
    LinearLayoutManager layoutManager;
    private OnFileStackItemClickListener itemClickListener;


    public FileStackItemAdapter(Context context, RecyclerView recyclerView, List<Filestack> filestacks, Card card) {
        this.context = context;
        this.card = card;
        // Captured only when the RecyclerView's layout manager is a LinearLayoutManager or a
        // subclass of it; otherwise layoutManager stays null.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        // The list is stored by reference, so outside changes appear only once a notify call
        // causes the rows to be bound again.
        this.filestacks = filestacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filestack_item, viewGroup, false);
        return new FileStackItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        configureViewHolder((FileStackItemViewHolder) viewHolder, position);
    }

    private void configureViewHolder(FileStackItemViewHolder viewHolder, final int position) {

        // Any exception while binding, such as an index out of range or a failure inside
        // ImageUtil, is logged only when EdDataConstant.enableLog is set. The row then keeps
        // whatever the holder showed before.
        try {
            Filestack filestack = filestacks.get(position);
            // A null entry is skipped, which also leaves the holder unchanged.
            if (filestack != null) {
                // The caption is the filename. When it is null, each typed branch puts in a type
                // word, so a PDF with no name is captioned "pdf". The final else branch leaves the
                // caption null, which shows as empty text.
                String imageURL = filestack.filename;
                // fileURL holds the thumbnail URL and serves as each branch's fallback.
                String fileURL = filestack.thumbnailUrl;

                // Order matters: video and image come first, then an exact "application/pdf" match
                // ignoring case, then any MIME type containing "presentation", then documents. A
                // presentation type is therefore given the ppt icon even if it would also count as
                // a document.
                if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
                    imageURL = (imageURL != null) ? imageURL : "video";
                    String url = (filestack.thumbnailUrl != null) ? filestack.thumbnailUrl : fileURL;
                    ImageUtil.getInstance().loadImage(context, url, viewHolder.mImageView, true);
                } else if (CardTypeUtil.isImageMimeType(filestack.mimetype)) {
                    imageURL = (imageURL != null) ? imageURL : "image";
                    // Images preview from the full file url and fall back to the thumbnail.
                    String url = (filestack.url != null) ? filestack.url : fileURL;
                    ImageUtil.getInstance().loadImage(context, url, viewHolder.mImageView, true);
                } else if ("application/pdf".equalsIgnoreCase(filestack.mimetype)) {
                    imageURL = (imageURL != null) ? imageURL : "pdf";
                    String url = (filestack.thumbnailUrl != null) ? filestack.thumbnailUrl : fileURL;
                    // Without a thumbnail, the bundled PDF drawable is shown instead of loading a
                    // remote image.
                    if (url != null) {
                        ImageUtil.getInstance().loadImage(context, url, viewHolder.mImageView, true);
                    } else {
                        viewHolder.mImageView.setImageResource(R.drawable.filestack_pdf);
                    }
                } else if (filestack.mimetype != null && filestack.mimetype.contains("presentation")) {
                    imageURL = (imageURL != null) ? imageURL : "ppt";
                    String url = (filestack.thumbnailUrl != null) ? filestack.thumbnailUrl : fileURL;
                    if (url != null) {
                        ImageUtil.getInstance().loadImage(context, url, viewHolder.mImageView, true);
                    } else {
                        viewHolder.mImageView.setImageResource(R.drawable.filestack_ppt);
                    }
                } else if (CardTypeUtil.isDocumentMimeType(filestack.mimetype)) {
                    imageURL = (imageURL != null) ? imageURL : "doc";
                    String url = (filestack.thumbnailUrl != null) ? filestack.thumbnailUrl : fileURL;
                    if (url != null) {
                        ImageUtil.getInstance().loadImage(context, url, viewHolder.mImageView, true);
                    } else {
                        viewHolder.mImageView.setImageResource(R.drawable.filestack_doc);
                    }
                } else {
                    // For any other type, the thumbnail URL is loaded with no bundled fallback
                    // image.
                    ImageUtil.getInstance().loadImage(context, fileURL, viewHolder.mImageView, true);
                }

                viewHolder.mTextView.setText(imageURL);

                // A new click handler is set on every bind. It captures the position at bind time
                // but reads itemClickListener at click time, so a listener set after binding still
                // receives clicks.
                viewHolder.mFileStackItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, card);
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e(" Exception Caught in configureFileStackItemViewHolder " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so rows are never bound against a null list.
        return (filestacks != null) ? filestacks.size() : 0;
    }

    public void setOnFileStackItemClickListener(OnFileStackItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnFileStackItemClickListener {
        void onItemClick(int position, Card card);
    }
}
