/*
 * Pairs each numeric error code with the string resource for its message, both readable through
 * the getters.
 */
package com.melrivio.carshare.ble.model;

import app.core.ResourceConstants;

public enum VlgErrorsEnum {

    CODE_2001(2001, ResourceConstants.ERROR_CODE_2001),
    CODE_2002(2002, ResourceConstants.ERROR_CODE_2002),
    CODE_2003(2003, ResourceConstants.ERROR_CODE_2003),
    CODE_2004(2004, ResourceConstants.ERROR_CODE_2004),
    CODE_2005(2005, ResourceConstants.ERROR_CODE_2005),
    CODE_2006(2006, ResourceConstants.ERROR_CODE_2006),
    CODE_2007(2007, ResourceConstants.ERROR_CODE_2007),
    CODE_2230(2230, ResourceConstants.ERROR_CODE_2230),
    CODE_2240(2240, ResourceConstants.ERROR_CODE_2240),
    /**
     * Codes 2241 to 2246 reuse the message resource of 2240, so several values share one text.
     */
    CODE_2241(2241, ResourceConstants.ERROR_CODE_2240),
    CODE_2242(2242, ResourceConstants.ERROR_CODE_2240),
    CODE_2243(2243, ResourceConstants.ERROR_CODE_2240),
    CODE_2244(2244, ResourceConstants.ERROR_CODE_2240),
    CODE_2245(2245, ResourceConstants.ERROR_CODE_2240),
    CODE_2246(2246, ResourceConstants.ERROR_CODE_2240),
    CODE_2250(2250, ResourceConstants.ERROR_CODE_2250),
    /**
     * Likewise, 2251 to 2255 share the message resource of 2250.
     */
    CODE_2251(2251, ResourceConstants.ERROR_CODE_2250),
    CODE_2252(2252, ResourceConstants.ERROR_CODE_2250),
    CODE_2253(2253, ResourceConstants.ERROR_CODE_2250),
    CODE_2254(2254, ResourceConstants.ERROR_CODE_2250),
    CODE_2255(2255, ResourceConstants.ERROR_CODE_2250),
    CODE_2260(2260, ResourceConstants.ERROR_CODE_2260),
    CODE_9999(9999, ResourceConstants.ERROR_CODE_9999),
    /**
     * Marks the absence of an error with code -1, which no real error code uses.
     */
    NO_ERROR(-1, ResourceConstants.NO_ERROR);

    private int value;
    private int stringResource;

    VlgErrorsEnum(int value, int stringId) {
        this.value = value;
        this.stringResource = stringId;
    }

    public int getMessageResource() {
        return stringResource;
    }

    public int getValue() {
        return value;
    }
}
