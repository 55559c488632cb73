/*
 * Tracks which rows of a recycling list are swiped open by adapter position rather than by view,
 * because row views get reused for other positions. Single mode keeps one openPosition, with -1
 * meaning none, and Multiple mode keeps a set of positions. bindLayout gives each view, once, a
 * SwipeMemory that records user opens and closes and an OnLayoutListener that reapplies the
 * recorded state on every layout pass. Later binds of the same view only retarget those listeners
 * to the new position. openItem and closeItem change state from code and then ask the adapter to
 * refresh, which triggers those layout callbacks.
 */
package com.galvatro.swipetoremove.implments;

import android.view.View;

import com.galvatro.swipetoremove.SimpleSwipeListener;
import com.galvatro.swipetoremove.SwipeLayout;
import com.galvatro.swipetoremove.interfaces.SwipeAdapterInterface;
import com.galvatro.swipetoremove.util.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SwipeItemMangerImpl solves the problem with RecyclerView which has
 * retain views and item reused mechanism. DO NOT HOLD SwipeLayout by yourself!
 * <p/>
 * 主要解决RecyclerView 的item View的复用   问题
 * 应该编写一个list来管理打开状态的条目
 */
public class SwipeItemMangerImpl {

    public final int noPosition = -1;
    private Attributes.Mode mode = Attributes.Mode.Single;
    protected int openPosition = -1;
    /**
     * Used only in Multiple mode; openPosition is used only in Single mode.
     */
    protected Set<Integer> openPositions = new HashSet<Integer>();
    /**
     * Holds every layout bound so far, open or not. Entries leave only through removeLayout or
     * setMode.
     */
    protected Set<SwipeLayout> openLayouts = new HashSet<SwipeLayout>();
    protected SwipeAdapterInterface adapter;

    /**
     * Null is rejected because openItem and closeItem call back into the adapter.
     */
    public SwipeItemMangerImpl(SwipeAdapterInterface adapter) {
        if (adapter == null)
            throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        this.adapter = adapter;
    }

    public Attributes.Mode getMode() {
        return mode;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        // Switching mode drops all recorded state, so a row that was open before the switch counts
        // as closed afterwards.
        openPositions.clear();
        openLayouts.clear();
        openPosition = noPosition;
    }

    public void bindLayout(View target, int position) {
        // The adapter's value for the position serves both as the view id of the SwipeLayout
        // inside the row and as the tag key for its ValueBox.
        int layoutId = adapter.getSwipeState(position);

        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(layoutId);

        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        // On the first bind of a view the listeners are attached. A recycled view already carries
        // them and only has its positions updated, which keeps one pair of listeners per view.
        if (swipeLayout.getTag(layoutId) == null) {
            OnLayoutListener onLayoutListener = new OnLayoutListener(position);//加入Listener
            SwipeMemory swipeMemory = new SwipeMemory(position);
            swipeLayout.addSwipeListener(swipeMemory);
            swipeLayout.addOnLayoutListener(onLayoutListener);
            swipeLayout.setTag(layoutId, new ValueBox(position, swipeMemory, onLayoutListener));
            openLayouts.add(swipeLayout);
        } else {
            ValueBox valueBox = (ValueBox) swipeLayout.getTag(layoutId);
            valueBox.memory.setPosition(position);
            valueBox.listener.setPosition(position);
            valueBox.position = position;
            openLayouts.add(swipeLayout);
        }
    }

    /**
     * 将ID为position加入到打开位置的list中
     */
    public void openItem(int position) {
        if (mode == Attributes.Mode.Multiple) {
            if (!openPositions.contains(position))
                openPositions.add(position);
        } else {
            openPosition = position;
        }
        // Opening here only records state. The row moves when the refresh makes its
        // OnLayoutListener run.
        adapter.onSwipeComplete();
    }

    /**
     * 将ID为position的孔的关闭状态的id从打开状态的list中移除
     */
    public void closeItem(int position) {
        if (mode == Attributes.Mode.Multiple) {
            // The int is boxed, so Set.remove removes that position value and not an index.
            openPositions.remove(position);
        } else {
            // Closing a position other than the single open one leaves the open one untouched.
            if (openPosition == position)
                openPosition = noPosition;
        }
        adapter.onSwipeComplete();
    }

    /**
     * 关闭除参数之外的所有的item
     */
    public void closeAllExcept(SwipeLayout exclude) {
        for (SwipeLayout s : openLayouts) {
            // Comparison is by identity, so only the exact layout instance passed in stays open.
            if (s != exclude)
                s.close();
        }
    }

    /**
     * 关闭所有的item
     */
    public void closeAllItems() {
        // Unlike closeItem, this requests no adapter refresh and closes each bound layout directly
        // instead.
        if (mode == Attributes.Mode.Multiple) {
            openPositions.clear();
        } else {
            openPosition = noPosition;
        }

        for (SwipeLayout s : openLayouts)
            s.close();
    }

    /**
     * 删除被加入的自己
     */
    public void removeLayout(SwipeLayout layout) {
        openLayouts.remove(layout);
    }

    /**
     * 返回item的打开的位置的list
     */
    public List<Integer> getOpenItemPositions() {
        if (mode == Attributes.Mode.Multiple) {
            return new ArrayList<Integer>(openPositions);
        } else {
            // In Single mode the list always has one element, which is -1 when nothing is open.
            return Collections.singletonList(openPosition);
        }
    }

    /**
     * 返回已绑定的swipeLayout的list
     */
    public List<SwipeLayout> getOpenLayouts() {
        // Returns a copy, so callers cannot change the tracked set.
        return new ArrayList<SwipeLayout>(openLayouts);
    }

    /**
     * 返回当前ID的条目是否打开
     */
    public boolean isOpen(int position) {
        if (mode == Attributes.Mode.Multiple) {
            return openPositions.contains(position);
        } else {
            return openPosition == position;
        }
    }

    /**
     * 继承自SimpleSwipeListener的内部类
     * <p/>
     * onClose： 在已经关闭并设置标志的时候调用此方法
     * onStartOpen：在滑动打开之前执行关闭所有其他的layout，即只打开一个
     * onOpen：执行关闭所有除自己(Layout)的其余的layout的操作移除，设置标志
     */
    class SwipeMemory extends SimpleSwipeListener {
        private int position;

        SwipeMemory(int position) {
            this.position = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.remove(position);
            } else {
                openPosition = noPosition;
            }
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple)
                openPositions.add(position);
            else {
                closeAllExcept(layout);
                openPosition = position;
            }
        }

        /**
         * Called on rebind, so a reused view reports its current position rather than the one it
         * was first bound to.
         */
        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * 重写onLayout的方法来判断是否已经关闭自己
     * 是则调用关闭
     */
    class OnLayoutListener implements SwipeLayout.OnLayout {

        private int position;

        OnLayoutListener(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onLayout(SwipeLayout layout) {
            // Runs on each layout pass, so a recycled view snaps to the state of its current
            // position. For example, a view first bound at 3 and reused for 8 opens only if 8 is
            // recorded as open.
            if (isOpen(position)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }

        }
    }

    /**
     * 一个封装类
     */
    class ValueBox {
        /**
         * The whole box is kept as the SwipeLayout's tag, so bindLayout can find and retarget the
         * view's existing listeners on rebind.
         */
        OnLayoutListener listener;
        SwipeMemory memory;
        int position;

        ValueBox(int position, SwipeMemory swipeMemory, OnLayoutListener onLayoutListener) {
            this.memory = swipeMemory;
            this.listener = onLayoutListener;
            this.position = position;
        }
    }
}
