/*
 * Maps the JSON time-unit strings to enum constants and back, through a Gson adapter attached by
 * the JsonAdapter annotation.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(SwgUnitPriceEnum.Adapter.class)
public enum SwgUnitPriceEnum {
    UNKNOWN(""),
    HOUR("hour"),
    FIRST_HOUR("firstHour"),
    MINUTE("minute"),
    DAY("day");
    
    private String value;

    /**
     * Reads the next JSON string and resolves it with fromValue, and writes the constant's wire
     * string rather than its Java name.
     */
    public static class Adapter extends TypeAdapter<SwgUnitPriceEnum> {
        @Override
        public SwgUnitPriceEnum read(JsonReader jsonReader) throws IOException {
            return SwgUnitPriceEnum.fromValue(String.valueOf(jsonReader.nextString()));
        }

        @Override
        public void write(JsonWriter jsonWriter, SwgUnitPriceEnum swgUnitPriceEnum) throws IOException {
            jsonWriter.value(swgUnitPriceEnum.getValue());
        }
    }

    private SwgUnitPriceEnum(String str) {
        this.value = str;
    }

    /**
     * Linear scan over all constants comparing wire strings exactly, case included: "day" gives
     * DAY, while "Day" or "week" fall through to UNKNOWN, so this method never returns null.
     */
    public static SwgUnitPriceEnum fromValue(String str) {
        for (SwgUnitPriceEnum swgUnitPriceEnum : values()) {
            if (String.valueOf(swgUnitPriceEnum.value).equals(str)) {
                return swgUnitPriceEnum;
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
