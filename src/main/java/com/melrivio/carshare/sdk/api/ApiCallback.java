package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * Callback for asynchronous API call.
 *
 */
public interface ApiCallback<T> {
    /**
     * This method is called when an error occurs during the execution.
     *
     * @param vueError a {@link VlgErrorsEnum}
     */
    void onFailure(VlgErrorsEnum vueError);

    /**
     * This method is called when the execution was successful.
     *
     * @param result  the deserialized response to the executed request.
     */
    void onSuccess(T result);
}
