// Stand-in for the broadcaster SDK's ConnectionError: why a broadcast's connection failed.
package com.galdalio.broadcaster;

public enum ConnectionError {
    CONNECT_FAILED, DISCONNECTED, RECEIVE_FAILED, SEND_FAILED
}
