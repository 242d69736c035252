package app.di;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeLayoutDelegate;

/**
 * Two shapes share this class: the no-argument form fills nodes with a 16-slot LayoutNode buffer
 * and leaves owner null, while the two-argument form stores the singleton and retained components
 * instead.
 */
public final class NodeTreeWalker {
    // Holds the pending layout nodes, or the singleton component when built for an activity component.
    public final Object nodes;
    // Holds the retained component when built for an activity component.
    public Object owner;

    public NodeTreeWalker() {
        // Starts with room for 16 nodes.
        nodes = new androidx.compose.runtime.collection.b_2<>(new LayoutNode[16]);
    }

    public NodeTreeWalker(SingletonComponentImpl singletonComponent, RetainedComponentImpl retainedComponent) {
        this.nodes = singletonComponent;
        this.owner = retainedComponent;
    }

    // Notifies the modifier nodes of kind 256 on an idle, attached node, then walks all children.
    public static void notifyLayoutNodeSubtree(LayoutNode node) {
        LayoutNodeLayoutDelegate layout = node.H;
        LayoutNode.LayoutState layoutState = layout.c;
        LayoutNode.LayoutState idle = LayoutNode.LayoutState.Idle;
        int index = 0;
        if (layoutState == idle && !layout.e && !layout.d && !node.Z && node.M()) {
            androidx.compose.ui.g_2.c_2 head = node.z.e;
            // 0x100 is 256, the same kind passed to f_2.d below. The head's d is tested once up
            // front, and the loop stops at the first node whose d lacks the bit.
            if ((head.d & 0x100) != 0) {
                for (; head != null; head = head.f) {
                    if ((head.c & 0x100) != 0) {
                        androidx.compose.ui.g_2.c_2 current = head;
                        androidx.compose.runtime.collection.b_2 pending = null;
                        while (current != null) {
                            if (current instanceof androidx.compose.ui.node.n_2) {
                                androidx.compose.ui.node.n_2 target = (androidx.compose.ui.node.n_2) current;
                                target.F(androidx.compose.ui.node.f_2.d(target, 256));
                            } else if ((current.c & 0x100) != 0 && current instanceof androidx.compose.ui.node.h_2) {
                                // Expand the delegates; a single match is visited directly, more are queued.
                                androidx.compose.ui.g_2.c_2 delegate = ((androidx.compose.ui.node.h_2) current).o;
                                int matches = 0;
                                for (; delegate != null; delegate = delegate.f) {
                                    if ((delegate.c & 0x100) != 0) {
                                        // The first matching delegate goes straight into current
                                        // so the loop can handle it without a queue. On a second
                                        // match, the first one still in current is moved into
                                        // pending and current is cleared. Example: three matching
                                        // delegates queue the first, second and third in that
                                        // order.
                                        if (++matches == 1) {
                                            current = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new androidx.compose.runtime.collection.b_2<>(new androidx.compose.ui.g_2.c_2[16]);
                                            }
                                            if (current != null) {
                                                pending.d(current);
                                                current = null;
                                            }
                                            pending.d(delegate);
                                        }
                                    }
                                }
                                // With exactly one match, continue revisits current, now the
                                // delegate, without reading pending.
                                if (matches == 1) {
                                    continue;
                                }
                            }
                            // The inner loop ends once this yields null for current.
                            current = androidx.compose.ui.node.f_2.b(pending);
                        }
                    }
                    if ((head.d & 0x100) == 0) {
                        break;
                    }
                }
            }
        }
        // Y is cleared on every node visited, whether or not its modifiers were notified.
        node.Y = false;
        androidx.compose.runtime.collection.b_2 children = node.D();
        int size = children.c;
        if (size > 0) {
            Object[] content = children.a;
            // The size > 0 guard keeps the do-while from reading slot 0 of an empty child list.
            // Recursion depth equals the depth of the node tree.
            do {
                notifyLayoutNodeSubtree((LayoutNode) content[index]);
            } while (++index < size);
        }
    }
}
