/*
 * Holds the three views of one file-stack list row (container, image and text) so an adapter can
 * fill them without looking them up again; the constructor binds them from the row view through
 * ButterKnife.
 */
package com.galvatro.feature.home.view.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class FileStackItemViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.fileStackItemContainer) public RelativeLayout mFileStackItemContainer;
    @BindView(R.id.imageView) public AppCompatImageView mImageView;
    @BindView(R.id.textView) public AppCompatTextView mTextView;

    public FileStackItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
