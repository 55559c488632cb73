package com.galvatro.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for rows that show a fixed view and bind nothing, such as an empty footer.
 */
public class NoViewHolder extends RecyclerView.ViewHolder {

    public NoViewHolder(View itemView) {
        super(itemView);
    }
}
