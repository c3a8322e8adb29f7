/*
 * ApiCallback for Void results whose failure and success handlers both do nothing.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * A callback for background calls whose outcome nobody waits for (such as the silent guest
 * sign-in); results are observed through the managers' streams instead.
 */
public class NoOpCallback implements ApiCallback<Void> {
    public final int kind;

    public NoOpCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(VlgErrorsEnum vueError) {
    }

    @Override
    public void onSuccess(Void result) {
    }
}
