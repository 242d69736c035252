/*
 * Opens the marketing inbox from the account tab twice. The first time it has no messages, and the
 * test checks the empty state and its back arrow. The second time a message has been added to
 * IterableApi's inbox list, and the test checks the row's subject, body and subject text size.
 * texts and views walk the inbox window's view tree to collect the text of every TextView.
 */
package com.zalderex.app.activities

import android.widget.ImageButton
import android.widget.TextView
import com.galsavan.iterableapi.IterableApi
import com.zalderex.app.CurrentApp
import com.zalderex.app.R
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account tab's envelope opens the marketing inbox, which lists the messages the marketing SDK holds. */
@RunWith(RobolectricTestRunner::class)
class InboxActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    private fun texts(inbox: InboxActivity) = views(inbox.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Returns the view first and then, for a ViewGroup, each child's subtree in order, depth
     * first; a view with no children yields only itself.
     */
    private fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theEnvelopeOpensTheInboxOfTheMessagesHandedToTheSdk() {
        val main = CurrentApp.startMain()
        CurrentApp.click("Account")
        // No message yet: the inbox says so, and its own back arrow closes it.
        // The envelope: the header's first icon, which has no description.
        CurrentApp.click("")
        val empty = CurrentApp.open(InboxActivity::class.java, main)
        // The empty-state text comes from the noMessagesTitle extra of the intent that opened the
        // inbox, and no row subject view exists yet.
        assertTrue(texts(empty.get()).contains(empty.get().intent.getStringExtra("noMessagesTitle")))
        assertNull(empty.get().findViewById<TextView>(R.id.it_row_subject))
        empty.get().supportActionBar!!.customView.findViewById<ImageButton>(R.id.back_arrow).performClick()
        assertTrue(empty.get().isFinishing)
        // close brings Main back to the front so the header can be tapped again.
        CurrentApp.close(empty, main)
        // The message is put straight into the SDK's list before the second open, so the inbox has
        // it to show.
        IterableApi.getInstance().inboxMessages.add(IterableApi.InboxMessage("m1", "Spring Flower Festival", "Blooms everywhere this month"))
        CurrentApp.click("")
        val inbox = CurrentApp.open(InboxActivity::class.java, main)
        val subject = inbox.get().findViewById<TextView>(R.id.it_row_subject)
        assertEquals("Spring Flower Festival", subject.text.toString())
        assertEquals("Blooms everywhere this month", inbox.get().findViewById<TextView>(R.id.it_row_body).text.toString())
        // textSize is in pixels, so 21 sp is expected as 21 times scaledDensity, e.g. 42 at a
        // scale of 2.0.
        assertEquals(21f * inbox.get().resources.displayMetrics.scaledDensity, subject.textSize)
    }
}
