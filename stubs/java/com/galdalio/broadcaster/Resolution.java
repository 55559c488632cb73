// Stand-in for the broadcaster SDK's Resolution: with no camera the supported lists are empty, so none is made.
package com.galdalio.broadcaster;

public final class Resolution {

    private Resolution() {
    }
}
