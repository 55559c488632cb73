/*
 * Holds one process-wide MediaPlayer, created lazily on the first getPlayer call, plus the card
 * tied to playback. Stopping playback posts an UpdateCardEvent carrying that card on the default
 * EventBus so listeners can refresh it. Set the card before stopping, or the event carries null or
 * a stale card.
 */
package com.galvatro.util;

import android.media.MediaPlayer;

import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;

import de.greenrobot.event.EventBus;

/**
 * Keeps a single shared MediaPlayer and posts a card update when playback is stopped.
 */

public class MediaPlayerManager {

    private static MediaPlayerManager instance;
    private static MediaPlayer player;
    public Card card;

    public void setCard(Card card){
        this.card=card;
    }

    public MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return this.player;
    }

    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }


    /**
     * Posts the event even when no player was ever created, unlike stopIfPlaying, which posts only
     * when something was actually playing.
     */
    public void stopPlayback() {
        if(player!=null) {
            player.stop();
        }

        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = this.card;
        EventBus.getDefault().post(updateCardEvent);
    }

    public void stopIfPlaying(){
        if(player != null && player.isPlaying()){
            player.stop();
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = this.card;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    public void pause() {
        if(player != null)
            player.pause();
    }
}
