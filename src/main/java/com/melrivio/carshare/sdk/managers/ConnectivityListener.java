/*
 * Turns connectivity changes into error codes on the observer's error subject: a lost connection
 * pushes CODE_1002 and a restored one pushes CODE_1003.
 */
package com.melrivio.carshare.sdk.managers;

import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import io.reactivex.functions.Consumer;
import app.core.Diagnostics;

public class ConnectivityListener implements Consumer<Boolean> {

    public final NetworkObserver source;

    public ConnectivityListener(NetworkObserver networkObserver) {
        this.source = networkObserver;
    }

    @Override
    public void accept(Boolean isConnected) {
        // Both states emit a code. The listeners in DownloadMgr and StatesMgr treat CODE_1003 the
        // same way as CODE_1002.
        if (!isConnected) {
            Diagnostics.Tree[] trees = Diagnostics.trees;
            source.errorSubject.onNext(VlgErrorsEnum.CODE_1002);
        } else {
            Diagnostics.Tree[] trees = Diagnostics.trees;
            source.errorSubject.onNext(VlgErrorsEnum.CODE_1003);
        }
    }
}
