/*
 * Shows thumbnails of local images in a RecyclerView, lets the user pick one at a time with a
 * check mark, and asks for more images near the end of the list. The constructor takes the view's
 * LinearLayoutManager and adds a scroll listener that fires onLoadMore once, then sets loading.
 * loading stays set until resetLoading is called, so the caller should call it after addImages
 * appends the next page. Tapping a thumbnail sends its image path to
 * OnPhotoPickerItemClickListener and moves the selection, redrawing the old and new cells.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.LocalImage;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.createInsight.view.OnLoadMoreListener;

import java.util.List;

public class PhotoPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final static int VIEW_TYPE_PHOTO = 1;
  public static final int VIEW_TYPE_PROGRESS = 2;
  /**
   * Refreshed on each scroll event and compared against visibleThreshold.
   */
  private int lastVisiblePosition, totalItemCount;
  /**
   * True from the moment a load is requested until resetLoading; while true, scrolling requests
   * nothing more.
   */
  private boolean loading;
  public OnLoadMoreListener onLoadMoreListener;
  /**
   * Stays null unless the RecyclerView already had a LinearLayoutManager at construction, and the
   * scroll listener depends on it.
   */
  private LinearLayoutManager layoutManager;
  private RecyclerView recyclerView;
  /**
   * Index of the checked image; -1 means none.
   */
  private int selectedPosition = -1;
  /**
   * Index of the cell that lost its check mark on the last tap.
   */
  private int previousSelectedPosition = -1;
  /**
   * With 20 items, a load is requested once the last visible index reaches 18, since 20 <= 18 + 2.
   */
  private int visibleThreshold = 2;
  private List<LocalImage> images;
  private OnPhotoPickerItemClickListener itemClickListener;
  private Context context;
  private User user;

  public PhotoPickerAdapter(Context context, RecyclerView recyclerView, List<LocalImage> images,
      User user) {
    this.context = context;
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    this.recyclerView = recyclerView;
    // Registered before images is assigned; the listener reads only the layout manager's counts,
    // not this list.
    setupScrollListener();
    this.images = images;
    this.user = user;
  }

  public void resetLoading() {
    this.loading = false;
  }

  // Requests the next page once the last visible item comes within the threshold of the end.
  private void setupScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        totalItemCount = layoutManager.getItemCount();
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (!loading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
          if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
          }
          // Set even with no listener, so later scrolling does not fire again until resetLoading.
          loading = true;
        }
      }
    });
  }

  public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
    this.onLoadMoreListener = onLoadMoreListener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view;
    switch (viewType) {
      case VIEW_TYPE_PHOTO:
        view = inflater.inflate(R.layout.photo_picker_item, parent, false);
        vh = new PhotoPickerAdapter.PhotoPickerViewHolder(view);
        break;
      case VIEW_TYPE_PROGRESS:
        view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
        vh = new ProgressViewHolder(view);
        break;
    }
    return vh;
  }

  @Override public int getItemViewType(int position) {
    return VIEW_TYPE_PHOTO;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (holder.getItemViewType()) {
      case VIEW_TYPE_PHOTO:
        PhotoPickerViewHolder photoPickerViewHolder = (PhotoPickerViewHolder) holder;
        bindPhotoViewHolder(photoPickerViewHolder, position);
        break;
      case VIEW_TYPE_PROGRESS:
        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
        ConfigureProgressViewHolder configureProgressViewHolder =
            new ConfigureProgressViewHolder(context, user);
        configureProgressViewHolder.tintProgress(progressViewHolder);
        break;
    }
  }

  @Override public int getItemCount() {
    return images != null ? images.size() : 0;
  }

  /**
   * Appends in order to the held list in place, then redraws everything; a null or empty page
   * changes nothing.
   */
  public void addImages(List<LocalImage> images) {
    if (images != null && images.size() > 0) {
      for (LocalImage localImage : images) {
        this.images.add(this.images.size(), localImage);
      }
      notifyDataSetChanged();
    }
  }

  /**
   * Resets only the index without notifying, so a visible check mark stays until its cell is bound
   * again.
   */
  public void clearSelection() {
    this.selectedPosition = -1;
  }

  public List<LocalImage> getImages() {
    return images;
  }

  public void bindPhotoViewHolder(PhotoPickerViewHolder holder, final int position) {
    final LocalImage localImage = images.get(position);
    holder.mPhotoImageView.setImageBitmap(localImage.thumbnails);
    // Only the cell at selectedPosition shows the check mark; every other cell hides it.
    if (selectedPosition == position) {
      holder.mSelectedImageCheckMark.setVisibility(View.VISIBLE);
    } else {
      holder.mSelectedImageCheckMark.setVisibility(View.GONE);
    }
    if (previousSelectedPosition == position && previousSelectedPosition != selectedPosition) {
      holder.mSelectedImageCheckMark.setVisibility(View.GONE);
    }
    // Tapping image 5 while 3 is selected: previous becomes 3 and cell 3 is marked changed. The
    // path goes to the listener, the selection becomes 5, and cell 5 is marked changed. Both cells
    // rebind after this handler, with selectedPosition already 5, so only cell 5 keeps the check.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (selectedPosition != -1) {
          previousSelectedPosition = selectedPosition;
          notifyItemChanged(selectedPosition);
        }
        notifyPhotoClicked(localImage.imagePath);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
      }
    });
  }

  /**
   * A tap with no listener set still moves the selection but reports nothing.
   */
  private void notifyPhotoClicked(String imagePath) {
    if (itemClickListener != null) {
      itemClickListener.onPhotoItemClicked(imagePath);
    }
  }

  public void setOnPhotoPickerItemClickListener(OnPhotoPickerItemClickListener listener) {
    this.itemClickListener = listener;
  }

  public interface OnPhotoPickerItemClickListener {

    void onPhotoItemClicked(String imagePath);
  }

  static class PhotoPickerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.photo_image_view) public AppCompatImageView mPhotoImageView;
    @BindView(R.id.selected_image_check_mark) public AppCompatImageView mSelectedImageCheckMark;

    @BindView(R.id.photo_picker_container) public RelativeLayout mPhotoPickerContainer;

    public PhotoPickerViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * The id is the position, so it follows the place in the list and not the image.
   */
  @Override public long getItemId(int position) {
    return position;
  }
}
