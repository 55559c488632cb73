package com.galvatro.draggablePanel;

/**
 * Told when a {@link DraggablePanel} settles maximized, minimized or closed to either side, and
 * when a drag of its top view starts and ends.
 */
public interface DraggableListener {

    void onMaximized();

    void onMinimized();

    void onClosedToLeft();

    void onClosedToRight();

    void onDragStart();

    void onDragEnd();
}
