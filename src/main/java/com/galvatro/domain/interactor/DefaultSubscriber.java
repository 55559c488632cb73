package com.galvatro.domain.interactor;

/**
 * Default subscriber base class: subclasses override only the callbacks they need.
 */
public class DefaultSubscriber<T> extends rx.Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
