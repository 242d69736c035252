// Stand-in for the push SDK's notification details, a type in the receiver's callbacks; the stand-in
// receives no push messages.
package co.acoustic.mobile.push.sdk.api.notification;

public class NotificationDetails {
}
