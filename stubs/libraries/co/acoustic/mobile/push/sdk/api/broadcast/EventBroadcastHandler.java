// Stand-in for the push SDK's broadcast handler type, which names the kinds of location event in the
// receiver's callbacks. The stand-in reports no location events, so it names no values.
package co.acoustic.mobile.push.sdk.api.broadcast;

public interface EventBroadcastHandler {
    enum LocationType {}

    enum LocationEventType {}
}
