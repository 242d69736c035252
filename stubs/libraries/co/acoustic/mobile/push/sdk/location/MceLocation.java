// Stand-in for the push SDK's geofence/beacon location, a type in the receiver's callbacks; the
// stand-in reports none.
package co.acoustic.mobile.push.sdk.location;

public class MceLocation {
}
