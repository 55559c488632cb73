// Stand-in for the broadcaster SDK's BroadcastStatus: the connection state of a broadcast.
package com.galdalio.broadcaster;

public enum BroadcastStatus {
    IDLE, STARTING, CAPTURING, FINISHING
}
