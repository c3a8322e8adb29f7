// Stand-in for the Ixrerex Netverify SDK (ID scan and verification), which is not served here:
// only the members the fleet code uses.
package com.ixrerex.core.enums;

public enum IxrerexDataCenter {
    US, EU, SG
}
