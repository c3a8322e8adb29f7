// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: the debug view's menu callback,
// implemented by the activity hosting MainDebugFragment.
package com.batch.android.debug;

public interface OnMenuSelectedListener {
    void onMenuSelected(int menu);
}
