package com.dalvino.parkguide;

import com.dalvino.parkguide.config.Config;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maps SDK's renderer, which needs the device's map service and can't draw under
 * Robolectric: the SDK's own GoogleMap, Marker, Polyline, CameraUpdateFactory and
 * BitmapDescriptorFactory run over delegates that keep what the app gives them. Each delegate
 * object answers a getter with the last value of its type that it was given (the options it was
 * made from included), the map moves its camera by the updates it is handed, and every marker or
 * line the map adds is kept in {@link #added}, so a test checks the app's map through its state.
 */
public final class MapStandIn implements InvocationHandler {
    private final Map<Class<?>, Object> given = new HashMap<>();
    private final Map<Method, Object> parts = new HashMap<>();
    private final Map<String, Object> listeners = new HashMap<>();
    private final Map<String, Class<?>> listenerTypes = new HashMap<>();
    /** What the map was asked to add (markers, lines, overlays), each as its delegate's keeper. */
    public final List<MapStandIn> added = new ArrayList<>();
    private final List<Object> made = new ArrayList<>();

    /** A map over the park's bounds, handed to the app as the SDK's onMapReady would. */
    public static GoogleMap map(MapStandIn keeper) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, new MapStandIn()));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzk.class, new MapStandIn()));
        LatLngBounds b = Config.mapBounds;
        keeper.given.put(VisibleRegion.class, new VisibleRegion(b.southwest, new LatLng(b.southwest.latitude, b.northeast.longitude),
                new LatLng(b.northeast.latitude, b.southwest.longitude), b.northeast, b));
        keeper.given.put(CameraPosition.class, new CameraPosition(b.getCenter(), 16, 0, 0));
        return new GoogleMap(proxy(IGoogleMapDelegate.class, keeper));
    }

    /** The map comes to rest, as the SDK tells the app after the camera moved. */
    public void cameraIdle() throws Exception {
        Class<?> type = listenerTypes.get("setOnCameraIdleListener");
        for (Method m : type.getDeclaredMethods()) {
            if (m.getParameterCount() == 0 && m.getReturnType() == void.class) m.invoke(listeners.get("setOnCameraIdleListener"));
        }
    }

    /** The guest zooms the map to the level; it comes to rest there. */
    public void zoomTo(float zoom) throws Exception {
        CameraPosition now = get(CameraPosition.class);
        given.put(CameraPosition.class, new CameraPosition(now.target, zoom, now.tilt, now.bearing));
        cameraIdle();
    }

    /** Taps the marker that the map added last at the point, as the SDK reports a tap. */
    public void tapMarker(LatLng at) throws Exception {
        Object marker = null;
        for (int i = 0; i < added.size(); i++) if (at.equals(added.get(i).get(LatLng.class))) marker = made.get(i);
        Class<?> type = listenerTypes.get("setOnMarkerClickListener");
        for (Method m : type.getDeclaredMethods()) {
            if (m.getParameterCount() == 1) m.invoke(listeners.get("setOnMarkerClickListener"), marker);
        }
    }

    /** Where the markers that the map was asked to add stand. */
    public List<LatLng> markers() {
        List<LatLng> positions = new ArrayList<>();
        for (MapStandIn part : added) if (part.get(LatLng.class) != null) positions.add(part.get(LatLng.class));
        return positions;
    }

    /** The last value of the type that this object was given. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) given.get(type);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, MapStandIn keeper) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, keeper);
    }

    private void keep(Object value) {
        if (value instanceof IObjectWrapper) {
            Object inner = ObjectWrapper.unwrap((IObjectWrapper) value);
            // A factory's wrapped arguments are a camera update or an icon, not a tag.
            if (inner instanceof Object[]) {
                move((Object[]) inner);
                return;
            }
        }
        for (Class<?> c = value.getClass(); c != null; c = c.getSuperclass()) {
            given.put(c, value);
            for (Class<?> i : c.getInterfaces()) given.put(i, value);
        }
    }

    /** A camera update from the factory's arguments: a position, a point (with a zoom) or bounds. */
    private void move(Object[] update) {
        CameraPosition now = get(CameraPosition.class);
        if (now == null || update.length == 0) return;
        Object first = update[0];
        if (first instanceof CameraPosition) {
            given.put(CameraPosition.class, first);
        } else if (first instanceof LatLng) {
            float zoom = update.length > 1 && update[1] instanceof Float ? (Float) update[1] : now.zoom;
            given.put(CameraPosition.class, new CameraPosition((LatLng) first, zoom, now.tilt, now.bearing));
        } else if (first instanceof LatLngBounds) {
            given.put(CameraPosition.class, new CameraPosition(((LatLngBounds) first).getCenter(), now.zoom, now.tilt, now.bearing));
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object[] a = args == null ? new Object[0] : args;
        switch (method.getName()) {
            case "equals":
                return proxy == a[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "MapStandIn" + given.keySet();
            case "asBinder":
                return null;
        }
        if (method.getName().startsWith("setOn") && a.length == 1) {
            listeners.put(method.getName(), a[0]);
            listenerTypes.put(method.getName(), method.getParameterTypes()[0]);
        }
        Class<?> type = method.getReturnType();
        // Factories wrap their arguments; the map reads them back when it is handed the update.
        if (type == IObjectWrapper.class && a.length > 0) return ObjectWrapper.wrap(a.clone());
        for (Object arg : a) if (arg != null && arg != proxy) keep(arg);
        if (type == void.class) return null;
        if (type == IObjectWrapper.class) return given.containsKey(type) ? given.get(type) : ObjectWrapper.wrap(null);
        if (android.os.IInterface.class.isAssignableFrom(type)) {
            if (a.length == 0 && parts.containsKey(method)) return parts.get(method);
            MapStandIn part = new MapStandIn();
            part.given.put(VisibleRegion.class, given.get(VisibleRegion.class));
            for (Object options : a) {
                for (Method getter : options.getClass().getMethods()) {
                    if (getter.getParameterCount() == 0 && getter.getName().startsWith("get") && getter.getDeclaringClass() != Object.class) {
                        Object value = getter.invoke(options);
                        if (value != null) part.keep(value);
                    }
                }
            }
            Object madeObject = proxy(type, part);
            if (a.length == 0) parts.put(method, madeObject);
            else {
                added.add(part);
                made.add(madeObject);
            }
            return madeObject;
        }
        if (type == boolean.class) return a.length == 1 && a[0] != null && Proxy.isProxyClass(a[0].getClass()) && Proxy.getInvocationHandler(a[0]) == this;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        if (type == int.class) return 0;
        return given.get(type);
    }
}
