// Stand-in for the YouTube Android Player API's YouTubePlayer: only its PlayerStyle enum.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** The code reads values()[0], the default style. */
    enum PlayerStyle {
        DEFAULT
    }
}
