// Stand-in for Iterable's IterableHelper: only the action handler interface.
package com.iterable.iterableapi;

public class IterableHelper {

    public interface IterableActionHandler {
        void execute(String data);
    }
}
