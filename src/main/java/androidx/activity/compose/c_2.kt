/*
 * Builds an activity-result launcher inside a composable and keeps it stable across passes. An
 * ActivityResultRegistryOwner comes from the composition local or, failing that, from walking the
 * Context wrappers, and its registry is read through o(). A holder and an e_2 launcher wrapping it
 * are each created only when the slot read back equals the empty marker, so later passes reuse
 * them. A registration callback built from the holder, registry, key, contract and result callback
 * is passed to F_2.a with the registry, key and contract.
 */
@file:JvmName("c_2")

package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper

import androidx.activity.result.i_2
import androidx.compose.runtime.F_2
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.saveable.RememberSaveableKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import u6.l_2

fun <I, O> a(
    contract: c.a_2<I, O>,
    onResult: l_2,
    composer: androidx.compose.runtime.g_2
): e_2<I, O> {
    composer.e(-1408504823)
    val currentContract = O0_2.i(contract, composer)
    val currentOnResult = O0_2.i(onResult, composer)
    // The key comes from RememberSaveableKt.c with an empty input array, so it stays the same for
    // as long as that saved value does.
    val key: String = RememberSaveableKt.c(
        arrayOfNulls<Any>(0),
        null,
        null,
        `ActivityResultRegistryKt$rememberLauncherForActivityResult$key$1`.INSTANCE,
        composer,
        3072,
        6
    )
    val ownerLocal = LocalActivityResultRegistryOwner.a
    composer.e(1418020823)
    var owner = composer.y(LocalActivityResultRegistryOwner.a) as i_2?
    if (owner == null) {
        // Walk up the wrapped contexts until one of them is a registry owner
        var ctx = composer.y(AndroidCompositionLocals_androidKt.b) as Context?
        while (ctx is ContextWrapper) {
            // A wrapper that itself implements i_2 is taken. Otherwise unwrapping continues
            // through baseContext until a Context that is not a wrapper is reached, which leaves
            // owner null.
            val owner1 = ctx as? i_2
            owner = owner1
            if (owner1 != null) {
                break
            } else {
                ctx = ctx.baseContext
            }
        }
    }
    composer.I()
    // This is null only when neither the composition local nor any wrapped Context supplied an
    // owner.
    if (owner == null) {
        throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    }
    val registry = owner.o()
    val empty = androidx.compose.runtime.g_2.a_2.a
    composer.e(-1672765924)
    var holder = composer.f()
    if (holder == empty) {
        holder = a_2<I>()
        composer.E(holder)
    }
    val holder1 = holder as a_2<I>
    composer.I()
    composer.e(-1672765850)
    var currentContractWrapper = composer.f()
    if (currentContractWrapper == empty) {
        // The launcher is given currentContract, not contract, and is not rebuilt on later passes,
        // so callers keep one launcher object even when the contract argument changes.
        val launcherWrapper = e_2<I, O>(holder1, currentContract)
        composer.E(launcherWrapper)
        currentContractWrapper = launcherWrapper
    }
    val launcher = currentContractWrapper as e_2<I, O>
    composer.I()
    composer.e(-1672765582)
    // The code uses or, not ||, so every L call runs on each pass; short-circuiting would skip the
    // later comparisons.
    val changed1 = composer.L(holder1) or
            composer.L(registry) or
            composer.L(key) or
            composer.L(contract) or
            composer.L(currentOnResult)
    var nextInstance = composer.f()
    // A new callback is built on the first pass or when any compared input reports a change;
    // otherwise the stored one is reused.
    if (changed1 || nextInstance == empty) {
        val value1 = `ActivityResultRegistryKt$rememberLauncherForActivityResult$1$1`(
            holder1,
            registry,
            key,
            contract,
            currentOnResult
        )
        composer.E(value1)
        nextInstance = value1
    }
    val effect = nextInstance as l_2
    composer.I()
    F_2.a(registry, key, contract, effect, composer)
    composer.I()
    return launcher
}
