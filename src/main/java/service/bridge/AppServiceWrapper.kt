/*
 * Adapter implementing several interfaces over one target whose kind depends on the constructor
 * used. Each method casts target to the kind it needs, so calling a method meant for another
 * constructor throws ClassCastException. The component getters read a field of the B0_2 target and
 * pass it to B0_2.c or B0_2.f before returning it, while b hands the exception to the stored
 * lambda and returns its result.
 */
package service.bridge

import android.content.Context
import android.view.View
import androidx.datastore.core.CorruptionException
import app.media.ConfigFlagSource
import checks.ArgumentChecks
import coil.request.d_2
import com.google.android.gms.measurement.internal.B0_2
import com.google.android.gms.measurement.internal.U_2
import com.google.android.gms.measurement.internal.X0_2
import com.google.android.gms.measurement.internal.d3_2
import com.google.android.gms.measurement.internal.f0_2
import com.google.android.gms.measurement.internal.v0_2
import kotlinx.coroutines.K_2
import timing.TimeSource

open class AppServiceWrapper : androidx.datastore.core.a_2<Any?>, d_2, X0_2 {
    // Either a measurement component, a corruption handler lambda or a view.
    @JvmField
    val target: Any

    constructor(component: B0_2) {
        ArgumentChecks.notNull(component)
        target = component
    }
    constructor(produceNewData: (CorruptionException) -> Any?) {
        target = produceNewData
    }
    constructor(view: View, job: K_2) {
        target = view
    }
    fun getLogger(): f0_2 {
        val logger = (target as B0_2).h
        B0_2.c(logger)
        return logger
    }
    fun getBroker(): d3_2 {
        val broker = (target as B0_2).l
        B0_2.c(broker)
        return broker
    }
    override fun h(): U_2 {
        val component = (target as B0_2).i
        B0_2.f(component)
        return component
    }
    override fun g(): v0_2 {
        val component = (target as B0_2).j
        B0_2.f(component)
        return component
    }
    override fun a(): TimeSource {
        return (target as B0_2).n
    }
    override fun d(): ConfigFlagSource {
        return (target as B0_2).f
    }
    /**
     * Works only for an instance built with the lambda constructor; any other target makes the
     * cast fail.
     */
    override fun b(e: CorruptionException): Any? {
        @Suppress("UNCHECKED_CAST")
        return (target as (CorruptionException) -> Any?).invoke(e)
    }
    /**
     * Reads the same field as g, but calls i on it instead of returning it.
     */
    fun flush() {
        val component = (target as B0_2).j
        B0_2.f(component)
        component.i()
    }
    override fun zza(): Context {
        return (target as B0_2).a
    }
}
