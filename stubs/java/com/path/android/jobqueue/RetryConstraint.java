// Stand-in for com.path.android.jobqueue.RetryConstraint of android-priority-jobqueue 1.3.x (only 1.1.2 is served).
package com.path.android.jobqueue;

public class RetryConstraint {
    /**
     * Unlike the library's immutable ones, these constants accept setters, and changes reach every
     * user.
     */
    public static final RetryConstraint RETRY = new RetryConstraint(true);
    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    private final boolean retry;
    private Long newDelayInMs;
    private Integer newPriority;

    public RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }

    public Long getNewDelayInMs() {
        return newDelayInMs;
    }

    public void setNewDelayInMs(Long newDelayInMs) {
        this.newDelayInMs = newDelayInMs;
    }

    public Integer getNewPriority() {
        return newPriority;
    }

    public void setNewPriority(Integer newPriority) {
        this.newPriority = newPriority;
    }
}
