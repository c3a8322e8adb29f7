/*
 * Lets subclasses work through hooks instead of lifecycle methods: readArguments, getLayoutId and
 * the two permission callbacks, which are empty here.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Base of the app's fragments: reads its arguments in onCreate, inflates getLayoutId() when that
 * is not 0, and hands permission results to its PermissionCallbacks methods.
 */
public abstract class BaseFragment extends Fragment implements TelephonyUtils.PermissionCallbacks {

    /** The layout inflated by onCreateView; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public void readArguments(Bundle arguments) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no bundle was set, so an override of readArguments must
        // accept null.
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the superclass, TelephonyUtils receives this fragment as the target for
        // onPermissionsGranted and onPermissionsDenied.
        TelephonyUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> granted) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> denied) {
    }
}
