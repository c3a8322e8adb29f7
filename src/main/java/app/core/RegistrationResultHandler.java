/*
 * Answers a registration entry by handing its id to the result holder once the entry is settled,
 * and declines errors without recording anything.
 */
package app.core;

public class RegistrationResultHandler implements ResultListener {

    public final ResultHolder<String> resultCallback;

    public RegistrationResultHandler(ResultHolder<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public boolean onResult(RegistrationEntry oauth) {
        // Unregistered, registered or errored entries complete the result; any other state returns
        // false and sets nothing.
        if (oauth.getStatus() == RegistrationState.Status.UNREGISTERED || oauth.isRegistered() || oauth.isErrored()) {
            resultCallback.setResult(oauth.getId());
            return true;
        }
        return false;
    }

    @Override
    public boolean onError(Exception error) {
        return false;
    }
}
