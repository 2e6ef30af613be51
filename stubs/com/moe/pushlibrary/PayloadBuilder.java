// Stand-in for MoEngage's PayloadBuilder: collects event attributes into a JSON object.
package com.moe.pushlibrary;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class PayloadBuilder {
    private final JSONObject attributes = new JSONObject();

    private PayloadBuilder put(String name, Object value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public PayloadBuilder putAttrInt(String name, int value) {
        return put(name, value);
    }

    public PayloadBuilder putAttrString(String name, String value) {
        return put(name, value);
    }

    public PayloadBuilder putAttrDate(String name, Date value) {
        return put(name, value.getTime());
    }

    public JSONObject build() {
        return attributes;
    }
}
