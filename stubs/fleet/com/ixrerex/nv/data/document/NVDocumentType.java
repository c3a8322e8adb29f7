// Stand-in for the Ixrerex Netverify SDK (ID scan and verification), which is not served here:
// only the members the fleet code uses.
package com.ixrerex.nv.data.document;

public enum NVDocumentType {
    PASSPORT, DRIVER_LICENSE, IDENTITY_CARD, VISA
}
