package com.galvatro.domain.executor;

import java.util.concurrent.Executor;

/**
 * Executor on which use cases run their work, off the UI thread.
 */
public interface ThreadExecutor extends Executor {
}
