package com.zalderex.app.composables.screens.tickets

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.semantics.SemanticsNode
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.LoginSignUpActivity
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.TicketGroup
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account's tickets and season pass, a ticket's code at full brightness, the pass's photo; signed out, a sign-in. */
@RunWith(RobolectricTestRunner::class)
class TicketsAndPassesTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()

        /** The bitmap that a node draws (its image's painter), if any. */
        fun drawn(node: SemanticsNode): Bitmap? {
            val painter = node.layoutInfo.getModifierInfo().firstNotNullOfOrNull { info ->
                info.modifier.javaClass.declaredFields.firstNotNullOfOrNull { f -> f.isAccessible = true; f.get(info.modifier) as? BitmapPainter }
            } ?: return null
            val image = BitmapPainter::class.java.getDeclaredField("image").apply { isAccessible = true }.get(painter) as ImageBitmap
            return image.asAndroidBitmap()
        }
    }

    private fun check(label: String) = assertTrue(label, CurrentApp.await { CurrentApp.has(label) })

    @Test
    fun theAccountsTicketsShowTheirCodesAndThePassItsPhoto() {
        val main = CurrentApp.startMain()
        // Signed out, the tickets screen has nothing to show, and its passes tab asks to sign in.
        CurrentApp.click("See all")
        check("No tickets yet")
        CurrentApp.click("View passes")
        CurrentApp.click("View your passes")
        assertEquals(LoginSignUpActivity::class.java.name, CurrentApp.next(main.get())?.component?.className)
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true })
        // The served pass, and the two tickets of today beside the used one.
        check("Season Pass - Gold")
        CurrentApp.click("View ticket")
        check("One-Day Ticket - Child")
        check("USED")
        CurrentApp.click("One-Day Ticket - Adult")
        // The ticket's QR code holds the served code, shown at full brightness.
        check("Order date")
        val bitmap = CurrentApp.nodes().firstNotNullOf { if (CurrentApp.labels(it) == listOf("100200300401")) drawn(it) else null }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("100200300401", read.text)
        assertEquals(1f, main.get().window.attributes.screenBrightness)
        main.get().onBackPressedDispatcher.onBackPressed()
        CurrentApp.settle()
        assertTrue(main.get().window.attributes.screenBrightness < 1f)
        // The pass shows its holder's served photo in place of the placeholder.
        CurrentApp.click("View passes")
        CurrentApp.click("Season Pass - Gold")
        check("Pass holder")
        assertTrue(CurrentApp.await { !CurrentApp.has("Pass photo") })
        assertTrue(CurrentApp.nodes().any { drawn(it)?.width == 120 })
        // A group opened with an id that none of the account's tickets has shows the screen, with no ticket.
        HFENav.instance!!.navigateToTicketGroup(TicketGroup(listOf(Ticket(id = "999999"))))
        assertTrue(CurrentApp.await { HFENav.instance!!.navController.currentBackStackEntry?.arguments?.getString("tickets") == "999999" })
        CurrentApp.settle()
        check("Tickets")
        assertFalse(CurrentApp.has("Order date"))
    }
}
