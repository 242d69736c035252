// Stand-in for the push SDK's analytics event, a type in the receiver's callbacks; the stand-in sends none.
package co.acoustic.mobile.push.sdk.api.event;

public class Event {
}
