package com.ads.overlay.core;

/**
 * No result came in the presenter's time: a failed result, unless cancelled first.
 */
final class TimeoutTask implements Runnable {
    private final AdPresenter presenter;
    volatile boolean cancelled;

    TimeoutTask(AdPresenter owner) {
        presenter = owner;
    }

    @Override
    public final void run() {
        if (!cancelled) {
            presenter.onResult(AdPresenter.result(false, 0, 0, null));
        }
    }
}
