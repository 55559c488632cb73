/*
 * Callback that reports the channel picked from a dialog item.
 */
package com.galvatro.feature.curate.interfaces;

import com.galvatro.domain.model.Channel;

public interface CurateChannelDialogItemCallback {
    void selectedItem(Channel channel);
}
