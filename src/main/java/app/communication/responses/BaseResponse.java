package app.communication.responses;

import app.model.SpotcarError;

/***
 * Shared basic class for server responses transformation
 */
public class BaseResponse {
    /***
     * Flag if the operation has succeeded
     */
    boolean _didSucceed;

    /***
     * Any error instance if the operation didn't succeed or null otherwise
     */
    public SpotcarError error;

    /***
     * Session token which indicates a valid authorization on the server for the current instance
     */
    public Object token;

    /***
     * Gets a value indicating whether the response indicates a successful operation
     * @return a value indicating the result - true if successful, false otherwise
     */
    public boolean didSucceed() {
        // The default is false until setSuccess is called, so an unprocessed response never
        // reports success.
        return this._didSucceed;
    }

    /***
     * Set the internal value representing the indication of a successful operation.
     * Note: You should only set this value if you override the basic response processing
     * @param didSucceed    a value indicating the result - true if successful, false otherwise
     */
    public void setSuccess(boolean didSucceed) {
        // Subclasses that override the response processing must call this, or the response will
        // keep reporting failure.
        this._didSucceed = didSucceed;
    }
}
