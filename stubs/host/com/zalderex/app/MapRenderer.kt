package com.zalderex.app

import android.content.Context
import android.os.IInterface
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for the maps SDK's renderer (the device's map service), which can't draw under Robolectric:
 * the SDK's own MapView, GoogleMap, Marker, Polyline, TileOverlay and CameraUpdateFactory run over
 * delegates that keep what the app hands them. A delegate answers a getter with the last value of that
 * type it was given (its options' values included); the map moves its camera by each update, tells the
 * app's camera listeners, and keeps every marker, line or overlay it adds in [added], so a test checks
 * the app's map through its state. [install] puts it where the SDK looks for the service.
 */
class MapRenderer private constructor(private val parent: MapRenderer? = null) : InvocationHandler {
    private val given = HashMap<Class<*>, Any>()
    private val parts = HashMap<Method, Any>()
    private val listeners = HashMap<String, Any>()
    /** What the map was asked to add (markers, lines, overlays), each as its delegate's keeper. */
    val added = ArrayList<MapRenderer>()
    private var made: Any? = null

    companion object {
        /** The one map of the app's screens (each GoogleMap composable is handed this map). */
        var map = MapRenderer()
            private set
        private var mapDelegate: IGoogleMapDelegate? = null

        /** A fresh map service, put where the SDK's initializer finds its renderer. */
        fun install() {
            map = MapRenderer()
            mapDelegate = proxy(IGoogleMapDelegate::class.java, map)
            map.show(CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f))
            val creator = Class.forName("com.google.android.gms.maps.internal.zzf")
            Class.forName("com.google.android.gms.maps.internal.zzcc").getDeclaredField("zzc").apply { isAccessible = true }
                .set(null, proxy(creator, MapRenderer()))
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> proxy(type: Class<T>, keeper: MapRenderer): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type), keeper) as T
    }

    /** The last value of the type that this object was given (or its maker, for a map's parts). */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T? = (given[type] ?: parent?.get(type)) as T?

    /** The markers' positions, in the order the map added them. */
    fun markers(): List<LatLng> = added.mapNotNull { if (it.given.containsKey(com.google.android.gms.maps.model.MarkerOptions::class.java)) it.get(LatLng::class.java) else null }

    /** Taps the marker at [at] as the map does: its click listener hears of it (true: the app took the tap). */
    fun tap(at: LatLng): Boolean {
        val marker = added.lastOrNull { it.given.containsKey(com.google.android.gms.maps.model.MarkerOptions::class.java) && it.get(LatLng::class.java) == at }
        val listener = listeners["setOnMarkerClickListener"]
        check(marker != null && listener != null) { "$at among ${markers()}, ${listeners.keys}" }
        return calls(listener).first { it.returnType == java.lang.Boolean.TYPE }.invoke(listener, marker.made) as Boolean
    }

    private fun keep(value: Any) {
        val inner = (if (value is IObjectWrapper) ObjectWrapper.unwrap<Any>(value) else value) ?: return
        if (inner is Array<*>) return move(inner)
        // An update from the driver's camera-update factory holds its call: (name, arguments).
        if (inner is Pair<*, *>) return (inner.second as? List<*>)?.let { move(it.toTypedArray()) } ?: Unit
        var c: Class<*>? = inner.javaClass
        while (c != null) {
            given[c] = inner
            c.interfaces.forEach { given[it] = inner }
            c = c.superclass
        }
    }

    /** The camera's place and what it shows: a square of 360 / 2^zoom degrees around its target. */
    private fun show(camera: CameraPosition) {
        given[CameraPosition::class.java] = camera
        val half = 180.0 / Math.pow(2.0, camera.zoom.toDouble())
        val t = camera.target
        val box = LatLngBounds(LatLng(t.latitude - half, t.longitude - half), LatLng(t.latitude + half, t.longitude + half))
        given[VisibleRegion::class.java] = VisibleRegion(box.southwest, LatLng(box.southwest.latitude, box.northeast.longitude),
            LatLng(box.northeast.latitude, box.southwest.longitude), box.northeast, box)
    }

    /** A camera update from the factory's arguments: a position, a point (with a zoom) or bounds. */
    private fun move(update: Array<*>) {
        val now = get(CameraPosition::class.java) ?: return
        val next = when (val first = update.firstOrNull()) {
            is CameraPosition -> first
            is LatLng -> CameraPosition(first, (update.getOrNull(1) as? Float) ?: now.zoom, now.tilt, now.bearing)
            is LatLngBounds -> CameraPosition(first.center, now.zoom, now.tilt, now.bearing)
            else -> return
        }
        show(next)
        // The SDK tells the app that the camera moved (not by a gesture) and came to rest.
        listOf("setOnCameraMoveStartedListener", "setOnCameraMoveListener", "setOnCameraIdleListener").forEach { name ->
            val listener = listeners[name] ?: return@forEach
            calls(listener).forEach { m ->
                if (m.parameterCount == 0) m.invoke(listener) else if (m.parameterTypes[0] == Int::class.java) m.invoke(listener, 3)
            }
        }
    }

    /** The methods of the SDK's callback interfaces that an object implements. */
    private fun calls(callback: Any): List<Method> =
        generateSequence<Class<*>>(callback.javaClass) { it.superclass }.flatMap { it.interfaces.asSequence() }
            .filter { IInterface::class.java.isAssignableFrom(it) }.flatMap { it.declaredMethods.asSequence() }.toList()

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val a = args ?: arrayOf()
        when (method.name) {
            "equals" -> return proxy === a[0]
            "hashCode" -> return System.identityHashCode(proxy)
            "toString" -> return "MapRenderer${given.keys}"
            "asBinder" -> return null
            "getMap" -> return mapDelegate
            "getMapAsync" -> {
                val callback = a[0]!!
                calls(callback)
                    .first { it.parameterTypes.contentEquals(arrayOf(IGoogleMapDelegate::class.java)) }.invoke(callback, mapDelegate)
                return null
            }
            "getView" -> return ObjectWrapper.wrap(FrameLayout(get(Context::class.java)!!))
        }
        if (method.name.startsWith("setOn") && a.size == 1 && a[0] != null) listeners[method.name] = a[0]!!
        val type = method.returnType
        // Factories wrap their arguments; the map reads them back when it is handed the update.
        if (type == IObjectWrapper::class.java && a.isNotEmpty()) return ObjectWrapper.wrap(a.clone())
        a.forEach { if (it != null && it !== proxy && !Proxy.isProxyClass(it.javaClass)) keep(it) }
        // An animation ends at once: its callback hears that it finished.
        if (method.name.startsWith("animateCamera")) a.lastOrNull()?.takeIf { it is IInterface }?.let { cb ->
            calls(cb).first { it.name == "zzc" }.invoke(cb)
        }
        // The SDK's remove() of a marker, line or overlay: it leaves the map.
        if (type == Void.TYPE && a.isEmpty() && Throwable().stackTrace.any { it.methodName == "remove" && it.className.startsWith("com.google.android.gms.maps.model.") }) parent?.added?.remove(this)
        if (type == Void.TYPE) return null
        if (IInterface::class.java.isAssignableFrom(type)) {
            if (a.isEmpty()) parts[method]?.let { return it }
            val part = MapRenderer(this)
            a.forEach { options ->
                if (options == null) return@forEach
                part.keep(options)
                if (options !is android.os.IBinder) options.javaClass.methods.filter { it.parameterCount == 0 && it.name.startsWith("get") && it.declaringClass != Any::class.java }
                    .forEach { getter -> getter.invoke(options)?.let { part.keep(it) } }
            }
            val made = proxy(type, part)
            part.made = made
            if (a.isEmpty()) parts[method] = made as Any
            if (method.name.startsWith("add")) added.add(part)
            return made
        }
        if (type == java.lang.Boolean.TYPE) return a.size == 1 && a[0] != null && Proxy.isProxyClass(a[0]!!.javaClass) && Proxy.getInvocationHandler(a[0]) === this
        if (type.isPrimitive) return when (type) {
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            java.lang.Long.TYPE -> 0L
            else -> 0
        }
        return get(type)
    }
}
