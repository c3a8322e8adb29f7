/*
 * Defines an error value holding a code and a message, plus a Gson TypeAdapter that writes an
 * error as a two-key JSON object and reads one back. The adapter fetches Gson's String adapter
 * when it first needs it and caches it in one volatile field that both write and read use. Writing
 * takes an ErrorInfo; reading builds an ApiError.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * Passes only a code string and a message string to ErrorBase; when read from JSON, either one may
 * be null.
 */
public final class ApiError extends ErrorBase {
    public ApiError(String code, String message) {
        super(code, message);
    }

    /**
     * A raw TypeAdapter, so write takes Object and read returns Object; callers must cast the
     * result of read to ApiError.
     */
    public static final class ApiErrorTypeAdapter extends TypeAdapter {
        public final Gson gson;
        /**
         * Filled on first use from gson.getAdapter(String.class). It is volatile so that other
         * threads see the stored value, and each use copies it into a local so the null check and
         * the call act on the same reference.
         */
        public volatile TypeAdapter<String> stringAdapter;

        public ApiErrorTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, Object value) throws IOException {
            // A non-null value that is not an ErrorInfo throws ClassCastException here.
            ErrorInfo error = (ErrorInfo) value;
            if (error == null) {
                jsonWriter.nullValue();
                return;
            }
            // Both keys are always written, with JSON null for a missing value: code "E42" with no
            // message gives {"code":"E42","message":null}.
            jsonWriter.beginObject();
            jsonWriter.name("code");
            if (error.getCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, error.getCode());
            }
            jsonWriter.name("message");
            if (error.getMessage() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                if (stringAdapter2 == null) {
                    stringAdapter2 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter2;
                }
                stringAdapter2.write(jsonWriter, error.getMessage());
            }
            jsonWriter.endObject();
        }

        @Override
        public Object read(JsonReader reader) throws IOException {
            String code = null;
            // A JSON null where the object should be yields null, not an ApiError.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            String message = null;
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A null value leaves its field null, unknown keys are skipped, and for a repeated
                // key the last value wins, so {"code":"A","x":1,"code":"B"} gives code B and
                // message null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                } else {
                    Objects.requireNonNull(name);
                    if (!name.equals("code")) {
                        if (!name.equals("message")) {
                            reader.skipValue();
                        } else {
                            TypeAdapter<String> stringAdapter = this.stringAdapter;
                            if (stringAdapter == null) {
                                stringAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = stringAdapter;
                            }
                            message = stringAdapter.read(reader);
                        }
                    } else {
                        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            stringAdapter2 = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter2;
                        }
                        code = stringAdapter2.read(reader);
                    }
                }
            }
            reader.endObject();
            return new ApiError(code, message);
        }
    }
}
