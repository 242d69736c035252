// Stand-in for the push SDK's entry point. No network: the install registers when the app starts the
// SDK (MceApplication.init) or on its first use, under a key kept in the app's SharedPreferences; the user attributes the app hands over are kept in
// memory, and each step is broadcast to the app's MceBroadcastReceiver as the SDK would.
package co.acoustic.mobile.push.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import co.acoustic.mobile.push.sdk.api.attribute.Attribute;
import co.acoustic.mobile.push.sdk.api.attribute.AttributesOperation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MceSdk {
    private static final RegistrationClient REGISTRATION = new RegistrationClient();
    private static final AttributesClient ATTRIBUTES = new AttributesClient();

    public static RegistrationClient getRegistrationClient() {
        return REGISTRATION;
    }

    /** The flag chooses the SDK's queue in the real service; the stand-in applies each call at once. */
    public static AttributesClient getAttributesClient(boolean queued) {
        return ATTRIBUTES;
    }

    /** Sends one of the SDK's broadcasts to the app's receivers (declared with MceBroadcastReceiver.ACTION). */
    static void broadcast(Context context, String event, Intent extras) {
        Intent intent = new Intent(MceBroadcastReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(MceBroadcastReceiver.EXTRA_EVENT, event);
        if (extras != null) intent.putExtras(extras);
        context.sendBroadcast(intent);
    }

    public interface OperationCallback<T> {
        void onSuccess(T operation);
    }

    /** Registers the install once, and reports onSdkRegistered; returns the key it is registered under. */
    static synchronized String register(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mce_registration", Context.MODE_PRIVATE);
        String key = prefs.getString("appKey", null);
        if (key == null) {
            key = UUID.randomUUID().toString();
            prefs.edit().putString("appKey", key).apply();
            broadcast(context, MceBroadcastReceiver.SDK_REGISTERED, null);
        }
        return key;
    }

    public static class RegistrationClient {
        public String getAppKey(Context context) {
            return register(context);
        }
    }

    public static class AttributesClient {
        private final Map<String, Object> userAttributes = new LinkedHashMap<>();

        public void updateUserAttributes(Context context, List<Attribute> attributes,
                                         OperationCallback<AttributesOperation> callback) {
            synchronized (userAttributes) {
                for (Attribute attribute : attributes) userAttributes.put(attribute.getKey(), attribute.getValue());
            }
            done(context, new AttributesOperation(AttributesOperation.Type.updateUserAttributes,
                    attributes, Collections.emptyList()), callback);
        }

        public void deleteUserAttributes(Context context, List<String> keys,
                                         OperationCallback<AttributesOperation> callback) {
            synchronized (userAttributes) {
                userAttributes.keySet().removeAll(keys);
            }
            done(context, new AttributesOperation(AttributesOperation.Type.deleteUserAttributes,
                    Collections.emptyList(), keys), callback);
        }

        /** The attributes the user has now, as the app set them. */
        public Map<String, Object> getUserAttributes() {
            synchronized (userAttributes) {
                return new LinkedHashMap<>(userAttributes);
            }
        }

        private void done(Context context, AttributesOperation operation, OperationCallback<AttributesOperation> callback) {
            if (callback != null) callback.onSuccess(operation);
            broadcast(context, MceBroadcastReceiver.ATTRIBUTES_OPERATION,
                    new Intent().putExtra(MceBroadcastReceiver.EXTRA_OPERATION, operation));
        }
    }
}
