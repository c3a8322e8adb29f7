package com.melrivio.carshare.sdk.managers;

import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import io.reactivex.functions.Consumer;
import app.core.Diagnostics;

/**
 * Any stream error is reported as CODE_1002, the same as lost connectivity.
 */
public class ErrorListener implements Consumer<Throwable> {

    public final NetworkObserver source;

    public ErrorListener(NetworkObserver networkObserver) {
        this.source = networkObserver;
    }

    @Override
    public void accept(Throwable throwable) {
        Diagnostics.Tree[] trees = Diagnostics.trees;
        source.errorSubject.onNext(VlgErrorsEnum.CODE_1002);
    }
}
