/*
 * Method c clears the notification delegate by passing null, and method d marks a RenderNode as
 * having overlapping rendering. Method e shifts the node's left and right edges by the given
 * offset.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class k_2 {
    public static void c(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static void d(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void e(RenderNode renderNode, int i) {
        renderNode.offsetLeftAndRight(i);
    }
}
