/*
 * Base RecyclerView adapter that hands the open or closed state of swipeable rows to a
 * SwipeItemMangerImpl built around this adapter. Subclasses supply the view holders and binding,
 * and the public methods forward to the manager. After openItem or closeItem the manager calls
 * back onSwipeComplete, which redraws the list so each row's layout listener can apply the
 * recorded state.
 */
package com.galvatro.swipetoremove.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galvatro.swipetoremove.SwipeLayout;
import com.galvatro.swipetoremove.implments.SwipeItemMangerImpl;
import com.galvatro.swipetoremove.interfaces.SwipeAdapterInterface;
import com.galvatro.swipetoremove.util.Attributes;

import java.util.List;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView
        .Adapter<VH> implements SwipeAdapterInterface {

    /**
     * Created in a field initializer that passes this, so it exists before any subclass
     * constructor body runs. It is public, so binding code can reach bindLayout, which this
     * adapter does not wrap.
     */
    public SwipeItemMangerImpl swipeItemManager = new SwipeItemMangerImpl(this);

    @Override
    public abstract void onBindViewHolder(VH viewHolder, int i);

    @Override
    public abstract VH onCreateViewHolder(ViewGroup viewGroup, int i);

    @Override
    public void onSwipeComplete() {
        // Requests a full refresh rather than a per-item change, so every visible row is laid out
        // again against the new state.
        super.notifyDataSetChanged();
    }

    public void openItem(int position) {
        swipeItemManager.openItem(position);
    }

    public void closeItem(int position) {
        swipeItemManager.closeItem(position);
    }

    public void closeAllExcept(SwipeLayout layout) {
        swipeItemManager.closeAllExcept(layout);
    }

    public void closeAllItems() {
        swipeItemManager.closeAllItems();
    }

    public List<Integer> getOpenItemPositions() {
        return swipeItemManager.getOpenItemPositions();
    }

    public List<SwipeLayout> getOpenLayouts() {
        return swipeItemManager.getOpenLayouts();
    }

    public void removeSwipeLayout(SwipeLayout layout) {
        swipeItemManager.removeLayout(layout);
    }

    public boolean isItemOpen(int position) {
        return swipeItemManager.isOpen(position);
    }

    public Attributes.Mode getMode() {
        return swipeItemManager.getMode();
    }

    public void setMode(Attributes.Mode mode) {
        swipeItemManager.setMode(mode);
    }

}
