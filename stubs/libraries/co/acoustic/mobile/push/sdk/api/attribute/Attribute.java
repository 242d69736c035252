// Stand-in for the push SDK's user attribute: a key and its value, as the app hands them to the SDK.
package co.acoustic.mobile.push.sdk.api.attribute;

import java.io.Serializable;

public class Attribute implements Serializable {
    private final String key;
    private final Object value;

    protected Attribute(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
