// Stand-in for the push SDK's R class: the one id the app uses, the same "content" id as the app's own table.
package co.acoustic.mobile.push.sdk;

public final class R {
    public static final class id {
        public static final int content = com.dalvino.parkguide.R.id.content;
    }
}
