// Stand-in for the Ixrerex Netverify SDK (ID scan and verification), which is not served here:
// only the members the fleet code uses.
package com.ixrerex.nv;

public interface NetverifyDeallocationCallback {
    void onNetverifyDeallocated();
}
