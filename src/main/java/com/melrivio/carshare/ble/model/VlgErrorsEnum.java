package com.melrivio.carshare.ble.model;

import core.ErrorStringRes;

/**
 * Each code maps to a message string; 2241–2246 share the 2240 message and 2251–2255 share the
 * 2250 message.
 */
public enum VlgErrorsEnum {

    CODE_2001(2001, ErrorStringRes.ERROR_CODE_2001),
    CODE_2002(2002, ErrorStringRes.ERROR_CODE_2002),
    CODE_2003(2003, ErrorStringRes.ERROR_CODE_2003),
    CODE_2004(2004, ErrorStringRes.ERROR_CODE_2004),
    CODE_2005(2005, ErrorStringRes.ERROR_CODE_2005),
    CODE_2006(2006, ErrorStringRes.ERROR_CODE_2006),
    CODE_2007(2007, ErrorStringRes.ERROR_CODE_2007),
    CODE_2230(2230, ErrorStringRes.ERROR_CODE_2230),
    CODE_2240(2240, ErrorStringRes.ERROR_CODE_2240),
    CODE_2241(2241, ErrorStringRes.ERROR_CODE_2240),
    CODE_2242(2242, ErrorStringRes.ERROR_CODE_2240),
    CODE_2243(2243, ErrorStringRes.ERROR_CODE_2240),
    CODE_2244(2244, ErrorStringRes.ERROR_CODE_2240),
    CODE_2245(2245, ErrorStringRes.ERROR_CODE_2240),
    CODE_2246(2246, ErrorStringRes.ERROR_CODE_2240),
    CODE_2250(2250, ErrorStringRes.ERROR_CODE_2250),
    CODE_2251(2251, ErrorStringRes.ERROR_CODE_2250),
    CODE_2252(2252, ErrorStringRes.ERROR_CODE_2250),
    CODE_2253(2253, ErrorStringRes.ERROR_CODE_2250),
    CODE_2254(2254, ErrorStringRes.ERROR_CODE_2250),
    CODE_2255(2255, ErrorStringRes.ERROR_CODE_2250),
    CODE_2260(2260, ErrorStringRes.ERROR_CODE_2260),
    CODE_9999(9999, ErrorStringRes.ERROR_CODE_9999),
    /**
     * -1 means success and is outside the numeric error range.
     */
    NO_ERROR(-1, ErrorStringRes.NO_ERROR);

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
