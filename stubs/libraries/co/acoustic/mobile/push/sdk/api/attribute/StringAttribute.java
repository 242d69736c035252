// Stand-in for the push SDK's text attribute.
package co.acoustic.mobile.push.sdk.api.attribute;

public class StringAttribute extends Attribute {
    public StringAttribute(String key, String value) {
        super(key, value);
    }
}
