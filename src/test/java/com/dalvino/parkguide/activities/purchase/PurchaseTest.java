/*
 * Runs the purchase path end to end against ParkServer. Signed in and placed at the centre of the
 * map bounds, the test taps the home row flagged isCommerceCTA, picks Season Pass, continues to
 * checkout, adds a card through a GenericFragmentActivity form, and pays twice. The first payment
 * gets ParkServer's default billing reply, the declined message. server.handle then answers POST
 * /billing with JSON paid true, and the second payment succeeds. picker opens a form field's
 * dialog and returns it so that the test can press its buttons or rows.
 */
package com.dalvino.parkguide.activities.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.GenericFragmentActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.service.UserManager;
import com.dalvino.parkguide.views.FormField;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The purchase flow from the home tab's banner: a season pass is chosen, added to the cart and paid
 * with a new card at checkout (which shows no date toast, the pass needing no date); the billing
 * stand-in declines it, and once a test makes it approve, the order's pass opens as the app's tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void signOut() {
        OlderApp.closeAll();
        UserManager.INSTANCE.logout();
        // Clears the location set by the test so the next test does not start in the park.
        OlderApp.noLocation();
    }

    /** Taps the form field and gives the picker it shows. */
    static AlertDialog picker(FormField field) {
        // Clicking the field's EditText shows its picker, and the latest dialog is taken as that
        // picker.
        field.getEditText().performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aDeclinedPaymentShowsTheErrorAndAnApprovedOneOpensThePass() {
        // Signed in before any screen starts.
        OlderApp.signIn("demo@example.com", "Parkpass1");
        // In the park, where the app sells (commerce is geofenced).
        OlderApp.location(Config.mapBounds.getCenter().latitude, Config.mapBounds.getCenter().longitude);
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView home = OlderApp.tab(tabs.get(), R.id.navigation_home).findViewById(R.id.homeList);
        // The banner row is found by its HomeRow flag, not by its text.
        OlderApp.tap(home, tag -> tag instanceof HomeRow && ((HomeRow) tag).isCommerceCTA);
        ActivityController<PurchaseActivity> purchase = OlderApp.open(PurchaseActivity.class, tabs);
        RecyclerView products = purchase.get().findViewById(R.id.productSelectionList);
        // The whole list binds: the products, then both upsells; the one whose place has no location shows no location line.
        int last = products.getAdapter().getItemCount() - 1;
        products.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the scroll and idle come first.
        View table = products.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("Reserve a table", ((TextView) table.findViewById(R.id.upsellTitle)).getText().toString());
        assertEquals(View.GONE, table.findViewById(R.id.upsellLocation).getVisibility());
        OlderApp.tap(products, "Season Pass");
        purchase.get().findViewById(R.id.productButton).performClick();
        // The continue button exists only once the next step has loaded, so the test waits for it
        // before clicking.
        OlderApp.await(() -> purchase.get().findViewById(R.id.continueButton) != null);
        purchase.get().findViewById(R.id.continueButton).performClick();
        OlderApp.await(() -> purchase.get().findViewById(R.id.paymentMethodAddButton) != null);
        // The season pass needs no date, so checkout shows no date toast.
        assertEquals(View.GONE, purchase.get().findViewById(R.id.toastView).getVisibility());

        purchase.get().findViewById(R.id.paymentMethodAddButton).performClick();
        ActivityController<GenericFragmentActivity> card = OlderApp.open(GenericFragmentActivity.class, purchase);
        View form = card.get().findViewById(R.id.genericFragmentHolder);
        OlderApp.type(form, R.id.formAddCardNumber, "4111111111111111");
        OlderApp.type(form, R.id.formAddCardCode, "123");
        OlderApp.type(form, R.id.formAddCardHolderName, "Jordan Hale");
        // The expiration picker is confirmed with its positive button without changing its
        // selection, and idling lets the chosen value reach the form.
        picker(form.findViewById(R.id.formAddCardExpiration)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OlderApp.type(form, R.id.formAddAddressFullName, "Jordan Hale");
        OlderApp.type(form, R.id.formAddAddressLine1, "1 Mill Road");
        OlderApp.type(form, R.id.formAddAddressPostalCode, "19064");
        OlderApp.type(form, R.id.formAddAddressCity, "Springfield");
        // Country and state are chosen by their positions in each picker's list.
        // performItemClick's second and third arguments are the position and the row id.
        picker(form.findViewById(R.id.formAddAddressCountry)).getListView().performItemClick(null, 1, 1);
        picker(form.findViewById(R.id.billingState)).getListView().performItemClick(null, 47, 47);
        // The card is saved from the form, and back returns to checkout.
        form.findViewById(R.id.addEditCardButton).performClick();
        OlderApp.back(card, purchase);

        ((CompoundButton) purchase.get().findViewById(R.id.termsButton)).setChecked(true);
        // The terms box must be ticked first. This first purchase reaches billing and gets the
        // declined message as an alert.
        purchase.get().findViewById(R.id.purchaseButton).performClick();
        assertEquals("Payment declined: this billing stand-in takes no payments.", OlderApp.alertMessage());
        OlderApp.dialog().dismiss();

        // Replaces the reply for POST /billing so that the next purchase is approved.
        server.handle("POST", "/billing", r -> ParkServer.Reply.json(ParkServer.JSON.createObjectNode().put("paid", true)));
        purchase.get().findViewById(R.id.purchaseButton).performClick();
        assertEquals(purchase.get().getString(R.string.checkout_success_text), OlderApp.alertMessage());
        // Confirming the success alert finishes checkout, after which the tabs open the pass
        // screen.
        OlderApp.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OlderApp.await(() -> purchase.get().isFinishing());
        OlderApp.back(purchase, tabs);
        ActivityController<GenericFragmentActivity> pass = OlderApp.open(GenericFragmentActivity.class, tabs);
        RecyclerView slider = pass.get().findViewById(R.id.ticketSlider);
        // Exactly one item in the ticket slider, for the one season pass bought.
        assertEquals(1, slider.getAdapter().getItemCount());
    }
}
