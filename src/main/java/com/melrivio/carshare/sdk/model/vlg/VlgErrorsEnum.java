/*
 * Pairs each numeric error code with the string resource id of its message, exposed through
 * getValue and getMessageResource. Codes in one family often share a message. No method here maps
 * a raw number back to a constant, so matching one means scanning values() and comparing getValue.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.blueduck.app.R;

/**
 * VlgErrorsEnum
 */
public enum VlgErrorsEnum {

    CODE_1001(1001, R.string.ERROR_CODE_1001),
    CODE_1002(1002, R.string.ERROR_CODE_1002),
    CODE_1003(1003, R.string.ERROR_CODE_1003),

    CODE_1101(1101, R.string.ERROR_CODE_1101),
    CODE_1102(1102, R.string.ERROR_CODE_1102),
    CODE_1103(1103, R.string.ERROR_CODE_1103),
    CODE_1104(1104, R.string.ERROR_CODE_1004),

    /**
     * 1210 through 1214 all point at the 1210 message; only the code tells them apart.
     */
    CODE_1210(1210, R.string.ERROR_CODE_1210),
    CODE_1211(1211, R.string.ERROR_CODE_1210),
    CODE_1212(1212, R.string.ERROR_CODE_1210),
    CODE_1213(1213, R.string.ERROR_CODE_1210),
    CODE_1214(1214, R.string.ERROR_CODE_1210),
    CODE_1215(1215, R.string.ERROR_CODE_1215),
    CODE_1220(1220, R.string.ERROR_CODE_1220),
    CODE_1230(1230, R.string.ERROR_CODE_1230),

    /**
     * 1240 to 1246 share the 1240 message.
     */
    CODE_1240(1240, R.string.ERROR_CODE_1240),
    CODE_1241(1241, R.string.ERROR_CODE_1240),
    CODE_1242(1242, R.string.ERROR_CODE_1240),
    CODE_1243(1243, R.string.ERROR_CODE_1240),
    CODE_1244(1244, R.string.ERROR_CODE_1240),
    CODE_1245(1245, R.string.ERROR_CODE_1240),
    CODE_1246(1246, R.string.ERROR_CODE_1240),

    CODE_1250(1250, R.string.ERROR_CODE_1250),
    CODE_1251(1251, R.string.ERROR_CODE_1250),
    CODE_1252(1252, R.string.ERROR_CODE_1250),
    CODE_1253(1253, R.string.ERROR_CODE_1250),

    CODE_1260(1260, R.string.ERROR_CODE_1260),
    CODE_1261(1261, R.string.ERROR_CODE_1260),
    CODE_1262(1262, R.string.ERROR_CODE_1260),
    CODE_1270(1270, R.string.ERROR_CODE_1270),
    CODE_1280(1280, R.string.ERROR_CODE_1280),
    CODE_1290(1290, R.string.ERROR_CODE_1290),
    CODE_1291(1291, R.string.ERROR_CODE_1290),
    CODE_1300(1300, R.string.ERROR_CODE_1300),
    CODE_1301(1301, R.string.ERROR_CODE_1300),
    CODE_1302(1302, R.string.ERROR_CODE_1300),
    CODE_1310(1310, R.string.ERROR_CODE_1310),
    CODE_1311(1311, R.string.ERROR_CODE_1310),

    CODE_9999(9999, R.string.ERROR_CODE_9999),

    /**
     * -1 marks the absence of an error and cannot collide with any positive code above.
     */
    NO_ERROR(-1, R.string.NO_ERROR);


    /**
     * stringResource is a generated R.string id, an int key for resource lookup, not the text
     * itself.
     */
    private int value;
    // string resource field
    private int stringResource;


    VlgErrorsEnum(int value, int stringResource) {
        this.value = value;
        this.stringResource = stringResource;
    }

    public int getMessageResource() {
        return stringResource;
    }

    public int getValue() {
        return this.value;
    }
}
