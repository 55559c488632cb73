// Stand-in for Iterable's IterableApi: deep links are handed back as they are, with no tracking.
package com.iterable.iterableapi;

public class IterableApi {

    private IterableApi() {
    }

    /**
     * The real SDK resolves Iterable's tracking redirects over the network and records the click.
     * Here no server is reached, so the handler gets the link unchanged.
     */
    public static void getAndTrackDeeplink(String uri, IterableHelper.IterableActionHandler onCallback) {
        if (onCallback != null) {
            onCallback.execute(uri);
        }
    }
}
