/*
 * Turns a copied map of named string-to-string groups into a JSON object whose shape depends on
 * mode. Mode 0 nests every group under "fl.session.property". Any other mode passes the whole map
 * to a library helper and stores the result under "fl.device.properties".
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PropertiesJson extends com.flurry.sdk.i2
{
    public final int mode;
    public final Map<String,Map<String,String>> properties;
    
    public PropertiesJson(final Map map, final int mode) {
        this.mode = mode;
        // Only the outer map is copied, so later additions to the caller's map are not seen, while
        // the inner maps stay shared.
        this.properties = new HashMap<String,Map<String,String>>(map);
    }
    
    @Override
    public final JSONObject a() throws JSONException {
        switch (this.mode) {
            case 0: {
                final JSONObject json = new JSONObject();
                final Map<String,Map<String,String>> properties = this.properties;
                final JSONObject sessionProperties = new JSONObject();
                if (properties != null) {
                    // Example: {"s": {"a": "1"}} becomes {"fl.session.property": {"s": {"a":
                    // "1"}}}. An empty map yields an empty inner object.
                    for (final Map.Entry<String,Map<String,String>> entry : properties.entrySet()) {
                        final JSONObject values = new JSONObject();
                        for (final Map.Entry<String,String> value : entry.getValue().entrySet()) {
                            values.put(value.getKey(), value.getValue());
                        }
                        sessionProperties.put(entry.getKey(), values);
                    }
                }
                json.put("fl.session.property", sessionProperties);
                return json;
            }
            default: {
                final JSONObject json = new JSONObject();
                json.put("fl.device.properties", com.flurry.sdk.n0.a((Map)this.properties));
                return json;
            }
        }
    }
}
