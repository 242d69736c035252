/*
 * Checks the ticket cards in the account tab's carousel and the BarcodeAdapter behind the ticket
 * screen. scan scrolls a slider through each position and decodes the rendered barcode bitmap with
 * ZXing. The first test uses scan on the first two carousel cards to check their codes in order.
 * The second binds one adapter cell to a readable ticket and then to an unencodable one to see the
 * old image cleared. The third taps an expired season pass and expects the renewal web page. The
 * @After step closes screens and signs out.
 */
package com.dalvino.parkguide.fragments.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.GenericFragmentActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.activities.WebViewActivity;
import com.dalvino.parkguide.adapters.BarcodeAdapter;
import com.dalvino.parkguide.model.api.DigitalTicket;
import com.dalvino.parkguide.model.api.GroupedTicket;
import com.dalvino.parkguide.service.UserManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The account tab's ticket carousel: the adult and child tickets of an order open as barcodes that a
 * scanner reads; an expired season pass opens the renewal page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void signOut() {
        OlderApp.closeAll();
        UserManager.INSTANCE.logout();
    }

    /** What a scanner reads from each barcode on the slider. */
    static List<String> scan(RecyclerView slider) throws Exception {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < slider.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to first because only laid-out positions have a view
            // holder to read.
            slider.scrollToPosition(i);
            // The condition is already true, so the call only lets the scroll take effect before
            // the holder is read.
            OlderApp.await(() -> true);
            // The casts expect a BitmapDrawable in the barcode view. Any other drawable throws
            // ClassCastException, and a missing one fails when getBitmap is called.
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) slider.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.barcode)).getDrawable()).getBitmap();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            // Fills the array row by row with a stride equal to the width, as ARGB ints, which is
            // the form RGBLuminanceSource takes.
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            // HybridBinarizer turns luminance into black and white, and decode throws
            // NotFoundException when it finds no code, so an unreadable image fails the test
            // instead of adding an entry.
            codes.add(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        }
        return codes;
    }

    @Test
    public void showsEachTicketOfTheOrderAsAReadableBarcode() throws Exception {
        OlderApp.signIn("demo@example.com", "Parkpass1");
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        // The carousel tickets arrive after the tab starts, so the test waits until there is at
        // least one.
        OlderApp.await(() -> UserManager.INSTANCE.getCarouselTickets().size() > 0);
        RecyclerView carousel = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        List<String> codes = new ArrayList<>();
        // Only the first two cards are used. Each one is opened, scanned and closed before the
        // next card is tapped, so the codes are added in card order.
        for (int i = 0; i < 2; i++) {
            carousel.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.card).performClick();
            ActivityController<GenericFragmentActivity> tickets = OlderApp.open(GenericFragmentActivity.class, tabs);
            codes.addAll(scan(tickets.get().findViewById(R.id.ticketSlider)));
            OlderApp.close(tickets, tabs);
        }
        // Order matters: card 0 must give the code ending 001 and card 1 the code ending 002.
        assertEquals(List.of("4001002003001", "4001002003002"), codes);
    }

    @Test
    public void aCellReboundToATicketWhoseBarcodeCannotBeEncodedKeepsNoEarlierBarcode() {
        DigitalTicket readable = new DigitalTicket();
        readable.setBarcode("4001002003001");
        DigitalTicket unencodable = new DigitalTicket();
        unencodable.setBarcode("4001-\u00e9t\u00e9"); // the barcode's code sets take ASCII only
        BarcodeAdapter adapter = new BarcodeAdapter(new GroupedTicket(new ArrayList<>(List.of(readable, unencodable))));
        // The holder is created with a bare FrameLayout parent from the application context, with
        // no RecyclerView, so binding is exercised on its own.
        BarcodeAdapter.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(ApplicationProvider.getApplicationContext()), 0);
        ImageView barcode = cell.itemView.findViewById(R.id.barcode);
        adapter.onBindViewHolder(cell, 0);
        assertNotNull(barcode.getDrawable());
        // Binding the same cell again, as a recycled cell would be, must clear the image rather
        // than leave the first ticket's barcode showing.
        adapter.onBindViewHolder(cell, 1);
        assertNull(barcode.getDrawable());
    }

    @Test
    public void anExpiredSeasonPassOpensTheRenewalPageInsteadOfItsBarcode() {
        OlderApp.signIn("demo@example.com", "Parkpass1");
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView rows = OlderApp.tab(tabs.get(), R.id.navigation_information).findViewById(R.id.accountList);
        OlderApp.await(() -> UserManager.INSTANCE.getCarouselTickets().size() > 0);
        // Tapping the Season Pass card must open a web view, not the ticket screen the other cards
        // open.
        OlderApp.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView), "Season Pass");
        WebViewActivity renew = OlderApp.open(WebViewActivity.class, tabs).get();
        // The renewal page is told apart by its title, which must be the expired-pass action text.
        assertEquals(renew.getString(R.string.account_tickets_pass_expired_action), renew.getTitle().toString());
    }
}
