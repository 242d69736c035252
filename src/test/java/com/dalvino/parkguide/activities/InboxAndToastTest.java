package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.service.ToastManager;
import com.dalvino.parkguide.views.ToastView;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Date;

import co.acoustic.mobile.push.sdk.api.MceBroadcastReceiver;
import co.acoustic.mobile.push.sdk.plugin.inbox.RichContent;
import co.acoustic.mobile.push.sdk.plugin.inbox.RichContentDatabaseHelper;
import co.acoustic.mobile.push.sdk.plugin.inbox.RichInboxActivity;

/**
 * The tabs' messages: the served promo toast shows once, in the park, when the app has come to the
 * front often enough (the remote config's default of 5 launches), and never again (outside the
 * park, never); an unread inbox
 * message marks the Home tab, and the Home toolbar's message icon drops expired messages and opens
 * the inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxAndToastTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreensAndForgetPosition() {
        OlderApp.closeAll();
        OlderApp.noLocation();
    }

    static String toast(ActivityController<TabsActivity> tabs) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return ((TextView) tabs.get().toastView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void outsideTheParkNoToastShows() {
        ToastManager.launchCount = 10;
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        assertEquals("", toast(tabs));
        assertTrue(ToastManager.launchCount > 10);
    }

    @Test
    public void promoToastShowsOnceAfterEnoughLaunchesAndUnreadMessagesMarkHome() throws InterruptedException {
        ToastManager.launchCount = 0;
        OlderApp.location(40.005, -75.005);
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        int launches = 0;
        while (toast(tabs).isEmpty() && launches < 10) {
            tabs.pause().stop().restart().resume();
            launches++;
        }
        assertEquals("Season passes on sale", toast(tabs));
        assertTrue("launches " + launches, launches >= 2);
        // However often the app comes to the front later, the toast was shown.
        ToastView shown = tabs.get().toastView;
        ToastManager.launchCount = 10;
        tabs = OlderApp.startTabs();
        assertEquals("", toast(tabs));
        // The closed tabs' toast stops its dismiss timer, which ticks every second.
        int ticks = shown.getTimerCount();
        Thread.sleep(1500);
        assertEquals(ticks, shown.getTimerCount());

        TextView homeLabel = tabs.get().navigation.getLargeLabelAt(0);
        assertNull(homeLabel.getCompoundDrawables()[0]);
        RichContentDatabaseHelper inbox = RichContentDatabaseHelper.getRichContentDatabaseHelper(tabs.get());
        inbox.addMessage(new RichContent("Fireworks tonight", new Date(System.currentTimeMillis() + 86_400_000L)));
        inbox.addMessage(new RichContent("Last week's sale", new Date(System.currentTimeMillis() - 86_400_000L)));
        MceBroadcastReceiver.notifyInboxCountUpdate(tabs.get());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(homeLabel.getCompoundDrawables()[0]);

        shadowOf(tabs.get()).clickMenuItem(R.id.homeMenuMessage);
        assertEquals(RichInboxActivity.class.getName(), shadowOf(tabs.get().getApplication()).getNextStartedActivity().getComponent().getClassName());
        RichContentDatabaseHelper.MessageCursor left = inbox.getMessages();
        assertTrue(left.moveToNext());
        assertEquals("Fireworks tonight", left.getRichContent().getSubject());
        assertTrue(!left.moveToNext());
    }
}
