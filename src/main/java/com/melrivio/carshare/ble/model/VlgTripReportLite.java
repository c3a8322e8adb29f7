/*
 * Stores the bytes returned by CommonUtil.subbytes(info, 2) as a single-line Base64 string,
 * computed once in the constructor.
 */
package com.melrivio.carshare.ble.model;

import android.util.Base64;

import com.melrivio.carshare.ble.utils.CommonUtil;

public class VlgTripReportLite {

    private final String tripReportLite;

    public VlgTripReportLite(byte[] info) {
        byte[] tripReport = CommonUtil.subbytes(info, 2);
        tripReportLite = Base64.encodeToString(tripReport, Base64.NO_WRAP);
    }

    public String getTripReportLite() {
        return tripReportLite;
    }

}
