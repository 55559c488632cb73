// Stand-in for the broadcaster SDK's PlayerState: the state of a BroadcastPlayer.
package com.galdalio.broadcaster;

/** ERROR, PLAYING and BUFFERING are the ones the code reads; the rest are the stand-in's own steps. */
public enum PlayerState {
    CONSTRUCTION, BUFFERING, PLAYING, PAUSED, CLOSED, ERROR
}
