/*
 * Turns error bitmasks at the start of a Payload into lists of flag constants. Each nested enum
 * pairs a bit value with each constant, holds ERROR_OK for zero and ERROR_UNK for an all-ones
 * mask, and keeps a map for exact reverse lookup. Each parse method returns a single ERROR_OK when
 * the mask is zero; otherwise it lists, in declaration order, every non-zero constant whose bits
 * are all set in the mask.
 */
package com.melrivio.carshare.ble.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Payload;

public class VuboxErrorParser {

    public static enum AuthError {
        ERROR_UNK(0xFF),
        ERROR_OK(0x00),
        ERROR_KEY2_NOT_CREATED(0x01),
        ERROR_DATE_EXPIRED(0x02),
        ERROR_ORDER_NOT_ACCEPTED(0x04),
        ERROR_BAD_AUTH(0x08),
        ERROR_TOKEN_VERSION(0x10);


        /**
         * Filled once when the enum class loads; keys are exact values, so a combined mask such as
         * 0x0A has no entry.
         */
        private static Map<Integer, AuthError> map = new HashMap<Integer, AuthError>();

        static {
            for (AuthError type : AuthError.values()) {
                map.put(type.error_num, type);
            }
        }

        private int error_num;

        private AuthError(int errorVal) {
            this.error_num = errorVal;
        }

        /**
         * Overloads the built-in valueOf(String) and returns null for any value that is not
         * exactly one constant's.
         */
        public static AuthError valueOf(int errorVal) {
            return map.get(errorVal);
        }

        public static int getErrorNum(AuthError type) {
            return type.error_num;
        }
    }

    public static List<AuthError> getAuthErrors(Payload payload) {
        // The byte is signed, but the test still works: 0x88 becomes 0xFFFFFF88, and 0x08 &
        // 0xFFFFFF88 is 0x08, so ERROR_BAD_AUTH matches. For example, 0x0A yields
        // ERROR_DATE_EXPIRED and ERROR_BAD_AUTH.
        byte error_num = payload.getData()[0];
        List<AuthError> erros = new ArrayList<AuthError>();
        if(error_num == 0){
            erros.add(AuthError.ERROR_OK);
            return erros;
        }

        for (AuthError type : AuthError.values()) {
            if ( AuthError.getErrorNum(type) == 0) {continue;}
            // ERROR_UNK (0xFF) is added only for a byte of 0xFF, and then every other flag matches
            // as well.
            if ( ( AuthError.getErrorNum(type) & error_num ) == AuthError.getErrorNum(type))
            {
                erros.add(type);
            }
        }
        return erros;
    }


    public static enum CommonError {
        ERROR_UNK(0xFF),
        ERROR_OK(0x00),
        ERROR_BAD_STATE(0x01),
        ERROR_BAD_RFID_KEY(0x02),
        ERROR_APC_ON(0x04),
        ERROR_DOORS_OR_WINDOWS_OPEN(0x08),
        ERROR_TAG_OUTOFZONE(0x10),
        ERROR_KEYMISSING(0x20),
        ERROR_CARDMISSING(0x40),
        ERROR_P_NOT_ENGAGED(0x80);


        private static Map<Integer, CommonError> map = new HashMap<Integer, CommonError>();

        static {
            for (CommonError type : CommonError.values()) {
                map.put(type.error_num, type);
            }
        }

        private int error_num;

        private CommonError(int errorVal) {
            this.error_num = errorVal;
        }

        public static CommonError valueOf(int errorVal) {
            return map.get(errorVal);
        }

        public static int getErrorNum(CommonError type) {
            return type.error_num;
        }
    }

    public static List<CommonError> getCommonErrors(Payload payload) {
        // Same scheme as getAuthErrors; the top bit works despite the sign, since 0x80 reads as
        // -128 and 0x80 & 0xFFFFFF80 is 0x80. For example, 0x0C yields ERROR_APC_ON and
        // ERROR_DOORS_OR_WINDOWS_OPEN.
        byte error_num = payload.getData()[0];
        List<CommonError> erros = new ArrayList<CommonError>();
        if(error_num == 0){
            erros.add(CommonError.ERROR_OK);
            return erros;
        }

        for (CommonError type : CommonError.values()) {
            if ( CommonError.getErrorNum(type) == 0) {continue;}
            if ( ( CommonError.getErrorNum(type) & error_num ) == CommonError.getErrorNum(type))
            {
                erros.add(type);
            }
        }
        return erros;
    }


    /**
     * The high byte repeats CommonError's flags shifted left by 8, and the low byte adds three
     * more flags.
     */
    public static enum EndTripError {
        ERROR_UNK(0xFF00),
        ERROR_OK(0x0000),
        ERROR_BAD_STATE(0x0100),
        ERROR_BAD_RFID_KEY(0x0200),
        ERROR_APC_ON(0x0400),
        ERROR_DOORS_OR_WINDOWS_OPEN(0x0800),
        ERROR_TAG_OUTOFZONE(0x1000),
        ERROR_KEYMISSING(0x2000),
        ERROR_CARDMISSING(0x4000),
        ERROR_P_NOT_ENGAGED(0x8000),
        ERROR_OTHER(0x01),
        ERROR_REVERSE_GEAR_ENGAGED(0x02),
        ERROR_OUT_OF_COM(0x04);


        private static Map<Integer, EndTripError> map = new HashMap<Integer, EndTripError >();

        static {
            for (EndTripError type : EndTripError .values()) {
                map.put(type.error_num, type);
            }
        }

        private int error_num;

        private EndTripError (int errorVal) {
            this.error_num = errorVal;
        }

        public static EndTripError valueOf(int errorVal) {
            return map.get(errorVal);
        }

        public static int getErrorNum(EndTripError type) {
            return type.error_num;
        }
    }

    public static List<EndTripError> getEndTripErrors(Payload payload) {
        // Builds a 16-bit mask from the first two bytes; only the low byte is masked, so a high
        // byte of 0x80 or more sign-extends above bit 15, where no flag lives. For example, {0x08,
        // 0x02} gives 0x0802, which lists ERROR_DOORS_OR_WINDOWS_OPEN and
        // ERROR_REVERSE_GEAR_ENGAGED.
        int error_num =  (payload.getData()[0] << 8) | (payload.getData()[1] & 0x00FF);
        List<EndTripError> erros = new ArrayList<EndTripError>();
        // Zero only when both bytes are zero; a negative high byte always leaves the mask
        // non-zero.
        if(error_num == 0){
            erros.add(EndTripError.ERROR_OK);
            return erros;
        }

        for (EndTripError type : EndTripError.values()) {
            if ( EndTripError.getErrorNum(type) == 0) {continue;}
            if ( ( EndTripError.getErrorNum(type) & error_num ) == EndTripError.getErrorNum(type))
            {
                erros.add(type);
            }
        }
        return erros;
    }


}
