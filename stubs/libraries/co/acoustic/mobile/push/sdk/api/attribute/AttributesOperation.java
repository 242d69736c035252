// Stand-in for the push SDK's record of one attributes call (an update or a delete), which the SDK
// reports to the app's MceBroadcastReceiver.
package co.acoustic.mobile.push.sdk.api.attribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttributesOperation implements Serializable {
    public enum Type { updateUserAttributes, deleteUserAttributes }

    private final Type type;
    private final List<Attribute> attributes;
    private final List<String> keys;

    public AttributesOperation(Type type, List<Attribute> attributes, List<String> keys) {
        this.type = type;
        this.attributes = new ArrayList<>(attributes);
        this.keys = new ArrayList<>(keys);
    }

    public Type getType() {
        return type;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public List<String> getKeys() {
        return keys;
    }
}
