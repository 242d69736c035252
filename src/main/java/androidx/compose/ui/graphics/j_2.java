/*
 * Method b creates a RenderNode named "Compose", and method c sets a NotificationManager's
 * notification delegate to a fixed package name. Method d turns on the node's compositing layer
 * with a null Paint.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class j_2 {
    public static RenderNode b() {
        return new RenderNode("Compose");
    }

    public static void c(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void d(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }
}
