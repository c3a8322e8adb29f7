package app.features;

/**
 * Checks that the network permissions are held and records the outcome as the feature's enabled
 * state: a grant finishes setup as enabled, and either kind of denial finishes it as disabled. The
 * class has no constructor that sets the flags, so BaseFeature's defaults stay in force.
 */
public class ConnectionCheckFeature extends BaseFeature {

    @Override
    protected void onEnableFeature() {
        ConnectionCheckFeaturePermissionsDispatcher.startInternetConnectionWithPermissionCheck(this);
    }

    protected void startInternetConnection() {
        finishFeatureSetup(true);
    }

    protected void onDenied() {
        finishFeatureSetup(false);
    }

    protected void onDeniedPermanently() {
        finishFeatureSetup(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ConnectionCheckFeaturePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
