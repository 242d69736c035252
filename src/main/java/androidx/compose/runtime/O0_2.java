/*
 * Builds state objects for composition code; a, b, h and i read slots from the g_2 composer
 * through f and store newly built objects through E, creating one only when f returns the
 * g_2.a_2.a sentinel or an l check reports true. The steps in b and h run in a fixed order
 * (collector or state, then effect, then the F_2 call), and each f read is followed by its own E
 * write.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Collection;

import kotlin.coroutines.EmptyCoroutineContext;

public final class O0_2 {
    public static final a0_2 a(kotlinx.coroutines.flow.k0_2 stateFlow, g_2 composer) {
        // Seeds the state with the flow's current value from stateFlow.b.getValue() and delegates
        // to b with an empty context, changed 8 and defaults 0.
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        return b(stateFlow, stateFlow.b.getValue(), emptyCoroutineContext, composer, 8, 0);
    }

    public static final a0_2 b(kotlinx.coroutines.flow.m0_2 flow, Object initial, kotlin.coroutines.e_2 coroutineContext, g_2 composer, int changed, int defaults) {
        // Bit 2 of defaults replaces the passed context with the empty one; for example, defaults
        // 2 ignores the argument and defaults 0 keeps it.
        if ((defaults & 2) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        // The non-short-circuit | makes l run on both the context and the flow every time, even
        // when the first check already returns true.
        boolean inputsChanged = composer.l(coroutineContext) | composer.l(flow);
        Object collector = composer.f();
        g_2.a_2.a empty = g_2.a_2.a;
        if (inputsChanged || collector == empty) {
            collector = new SnapshotStateKt__SnapshotFlowKt$collectAsState$1$1(coroutineContext, flow, null);
            composer.E(collector);
        }
        u6.p_2 producer = (u6.p_2) collector;
        Object stateSlot = composer.f();
        // The state slot is created only on the sentinel and never on input changes, so a new flow
        // or context keeps the existing state object and its last value.
        if (stateSlot == empty) {
            stateSlot = g(initial, W0_2.a);
            composer.E(stateSlot);
        }
        a0_2 mutableState = (a0_2) stateSlot;
        boolean producerChanged = composer.l(producer);
        Object effect = composer.f();
        // The effect pairs the producer with the state and is rebuilt when l on the producer
        // returns true or the slot holds the sentinel.
        if (producerChanged || effect == empty) {
            effect = new SnapshotStateKt__ProduceStateKt$produceState$3$1(producer, mutableState, null);
            composer.E(effect);
        }
        F_2.g(flow, coroutineContext, (u6.p_2) effect, composer);
        return mutableState;
    }

    public static final androidx.compose.runtime.collection.b_2<z_2> c() {
        // Returns the vector held by P0_2.b's Q0_2; when a returns null, it creates an empty
        // vector and stores it through b, so later calls receive that same instance.
        Q0_2 threadLocal = P0_2.b;
        androidx.compose.runtime.collection.b_2<z_2> mutableVector = (androidx.compose.runtime.collection.b_2) threadLocal.a();
        if (mutableVector != null) {
            return mutableVector;
        }
        androidx.compose.runtime.collection.b_2<z_2> mutableVector2 = new androidx.compose.runtime.collection.b_2<>(new z_2[0]);
        threadLocal.b(mutableVector2);
        return mutableVector2;
    }

    /**
     * Builds a DerivedSnapshotState from the policy and calculation; e does the same with a null
     * policy.
     */
    public static final DerivedSnapshotState d(N0_2 policy, u6.a_2 calculation) {
        Q0_2 threadLocal = P0_2.a;
        return new DerivedSnapshotState<>(policy, calculation);
    }

    public static final DerivedSnapshotState e(u6.a_2 calculation) {
        Q0_2 threadLocal = P0_2.a;
        return new DerivedSnapshotState<>(null, calculation);
    }

    /**
     * Starts from an empty SnapshotStateList and adds the result of k_2.R on the varargs, so zero
     * arguments give an empty list.
     */
    public static final <T> SnapshotStateList<T> f(T... elements) {
        SnapshotStateList<T> snapshotStateList = new SnapshotStateList<>();
        snapshotStateList.addAll((Collection) kotlin.collections.k_2.R(elements));
        return snapshotStateList;
    }

    public static final h0_2 g(Object value, N0_2 policy) {
        // Reading ActualAndroid_androidKt.b does not affect the result; the new h0_2 holds only
        // the value and policy.
        int unused = ActualAndroid_androidKt.b;
        return new h0_2<>(value, policy);
    }

    /**
     * Keeps one state seeded with initial, created only on the sentinel, plus an effect linking
     * production to that state that is rebuilt when l on production returns true. F_2.e always
     * receives the fixed key kotlin.q_2.a.
     */
    public static final a0_2 h(g_2 composer, Object initial, u6.p_2 production) {
        Object stateSlot = composer.f();
        g_2.a_2.a empty = g_2.a_2.a;
        if (stateSlot == empty) {
            stateSlot = g(initial, W0_2.a);
            composer.E(stateSlot);
        }
        a0_2 state = (a0_2) stateSlot;
        kotlin.q_2 key = kotlin.q_2.a;
        boolean productionChanged = composer.l(production);
        Object effect = composer.f();
        if (productionChanged || effect == empty) {
            effect = new SnapshotStateKt__ProduceStateKt$produceState$1$1(production, state, null);
            composer.E(effect);
        }
        F_2.e(composer, key, (u6.p_2) effect);
        return state;
    }

    public static final a0_2 i(Object value, g_2 composer) {
        Object stateSlot = composer.f();
        g_2.a_2.a empty = g_2.a_2.a;
        if (stateSlot == empty) {
            stateSlot = g(value, W0_2.a);
            composer.E(stateSlot);
        }
        a0_2 mutableState = (a0_2) stateSlot;
        // Unlike h, this writes value into the state on every call, not only at creation, so the
        // returned state holds the latest argument.
        mutableState.setValue(value);
        return mutableState;
    }

    /**
     * Wraps block in a SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1 and returns a new l0_2 built
     * on it.
     */
    public static final kotlinx.coroutines.flow.l0_2 j(u6.a_2 block) {
        SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1 snapshotFlowBlock = new SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1(block, null);
        return new kotlinx.coroutines.flow.l0_2<>(snapshotFlowBlock);
    }
}
