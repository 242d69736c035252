/*
 * Lets the user enter a payment card with a billing address, or edit one passed in, and returns it
 * to the host activity as a result. Arguments read in onCreate decide the mode and whether a card
 * scan starts at once. onViewCreated then sets the title, wires the form, fills it from the
 * existing card and may launch the CardIO scanner. Views are looked up by id through a cache that
 * is built on first use and emptied when the view is destroyed. Scan results come back through
 * onActivityResult and overwrite form fields, and the save button checks the visible fields before
 * building a new CardInformation and finishing the activity with it.
 */
package com.dalvino.parkguide.fragments.purchase

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.dalvino.parkguide.R
import com.dalvino.parkguide.extensions.baseActivity
import com.dalvino.parkguide.extensions.getAPIObject
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.putAPIObject
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.model.api.CardExpiration
import com.dalvino.parkguide.model.api.CardInformation
import com.dalvino.parkguide.utils.AccountUtils
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.views.FormField

import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

import java.util.HashMap

class AddEditCardFragment : BaseFragment() {

    /**
     * Maps a view id to the view found for it in the current hierarchy. It is created on the first
     * lookup and cleared in onDestroyView, so views from a destroyed hierarchy are not handed
     * back.
     */
    var viewCache: HashMap<Int, View>? = null
    /**
     * Card passed in under "argCard". When it is non-null the screen is in edit mode and its
     * values prefill the form.
     */
    var cardInformation: CardInformation? = null
    /**
     * Read from "argStartScan". When true, the scanner opens right after the form is set up.
     */
    var startScan = false

    override fun getScreenName(): String? {
        return "AddEditPaymentMethod"
    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    private fun getCachedView(resId: Int): View? {
        // Creates the cache if needed, then returns the stored view or looks it up. The return
        // inside the getOrPut lambda makes getCachedView itself return null when there is no view
        // yet or the id is not found. Nothing is stored for that id, so a later call looks it up
        // again.
        return (viewCache ?: HashMap<Int, View>().also { viewCache = it }).getOrPut(resId) {
            view?.findViewById(resId) ?: return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardInformation = arguments?.getAPIObject("argCard", CardInformation::class.java)
        // A missing bundle and a missing key both give false.
        startScan = arguments?.getBoolean("argStartScan") ?: false
        // Needed so that onCreateOptionsMenu is called and the scan action appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.dalvino.parkguide.R.layout.fragment_add_edit_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(com.dalvino.parkguide.R.menu.scan_card, menu)
    }

    /**
     * Up closes the host activity and the scan item opens the scanner. True is returned for every
     * item, including ones not matched here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> lifecycleActivity?.finish()
            com.dalvino.parkguide.R.id.scanCard -> startCardScan()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Matches the request code passed in startCardScan; other request codes are ignored.
            1900 -> {
                if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                    // A missing or null scan result leaves the form unchanged.
                    val scanResult = data.getParcelableExtra<CreditCard?>("io.card.payment.scanResult") ?: return
                    // Only the fields the scan produced are overwritten, so values already typed
                    // stay when the scan lacks them.
                    if (scanResult.cardNumber != null) {
                        (getCachedView(R.id.formAddCardNumber) as FormField).text = scanResult.cardNumber
                    }
                    if (scanResult.cardholderName != null) {
                        (getCachedView(R.id.formAddCardHolderName) as FormField).text = scanResult.cardholderName
                    }
                    if (scanResult.cvv != null) {
                        (getCachedView(R.id.formAddCardCode) as FormField).text = scanResult.cvv
                    }
                    // A 0 month or 0 year is treated as absent, so the expiration is set only when
                    // both are non-zero. For example, a month of 7 with a year of 0 leaves the
                    // field as it was.
                    if (scanResult.expiryMonth != 0 && scanResult.expiryYear != 0) {
                        (getCachedView(R.id.formAddCardExpiration) as FormField).ccExpiration = CardExpiration(scanResult.expiryMonth, scanResult.expiryYear)
                    }
                }
            }
        }
    }

    private fun setupActionBar() {
        // The title reflects the mode chosen by isEditing.
        lifecycleActivity?.setTitle(if (isEditing()) com.dalvino.parkguide.R.string.card_edit_title.toResourceString() else com.dalvino.parkguide.R.string.card_add_title.toResourceString())
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        baseActivity?.supportActionBar?.setHomeAsUpIndicator(com.dalvino.parkguide.R.drawable.icons_nav_close)
        // The form is wired and filled before any scan starts, so scanned values land on top of
        // the prefilled ones.
        setupForm()
        if (startScan) {
            startCardScan()
        }
    }

    private fun isEditing(): Boolean = cardInformation != null

    private fun populateFields() {
        // Does nothing in add mode. It runs after setupForm has set the pickers and lists, so the
        // fields already have them when the stored values are written.
        cardInformation?.run {
            (getCachedView(R.id.formAddCardNumber) as FormField).text = creditCardNumber
            (getCachedView(R.id.formAddCardCode) as FormField).text = validationCode
            (getCachedView(R.id.formAddCardExpiration) as FormField).ccExpiration = expiration
            (getCachedView(R.id.formAddCardHolderName) as FormField).text = customerNameOnPayment
            (getCachedView(R.id.formAddAddressFullName) as FormField).text = fullName
            (getCachedView(R.id.formAddAddressLine1) as FormField).text = address
            (getCachedView(R.id.formAddAddressLine2) as FormField).text = address2
            (getCachedView(R.id.formAddAddressPostalCode) as FormField).text = addressZip
            (getCachedView(R.id.formAddAddressCity) as FormField).text = city
            (getCachedView(R.id.billingState) as FormField).text = addressState
            (getCachedView(R.id.formAddAddressCountry) as FormField).text = country
        }
    }

    private fun saveCard() {
        // Verify that all the fields are valid.
        val allFields = listOf<FormField>(
                getCachedView(R.id.formAddCardNumber) as FormField,
                getCachedView(R.id.formAddCardCode) as FormField,
                getCachedView(R.id.formAddCardExpiration) as FormField,
                getCachedView(R.id.formAddCardHolderName) as FormField,
                getCachedView(R.id.formAddAddressFullName) as FormField,
                getCachedView(R.id.formAddAddressLine1) as FormField,
                getCachedView(R.id.formAddAddressPostalCode) as FormField,
                getCachedView(R.id.formAddAddressCity) as FormField,
                getCachedView(R.id.billingState) as FormField,
                getCachedView(R.id.formAddAddressCountry) as FormField
        )
        val anyInvalid = allFields.any {
            // Hidden fields, such as the state outside the USA, are skipped. Only an explicit
            // false counts as invalid; a null isValid does not.
            !it.isHidden && it.isValid == false
        }

        if (anyInvalid) {
            Alerts.showResourceAlert(lifecycleActivity, com.dalvino.parkguide.R.string.card_error_invalid_title, com.dalvino.parkguide.R.string.card_error_invalid_text)
            return
        }

        // Verify all required fields are not empty.
        val emptyField = allFields.find {
            // Runs only after the validity check has passed, so the user sees one alert at a time.
            !it.isHidden && it.isTextEmpty()
        }
        if (emptyField != null) {
            Alerts.showResourceAlert(lifecycleActivity, com.dalvino.parkguide.R.string.card_error_required_title, com.dalvino.parkguide.R.string.card_error_required_text)
            return
        }

        // Real new card instance.
        val expiration = (getCachedView(R.id.formAddCardExpiration) as FormField).ccExpiration ?: return
        // Null texts become empty strings, and a missing expiration returns just above without any
        // alert. When the state field is hidden the state is sent as "--". The country comes from
        // the picker's value rather than from the field's text.
        val newCard = CardInformation(
                creditCardNumber = (getCachedView(R.id.formAddCardNumber) as FormField).text ?: "",
                expirationMonth = expiration.month,
                expirationYear = expiration.year,
                customerNameOnPayment = (getCachedView(R.id.formAddCardHolderName) as FormField).text ?: "",
                validationCode = (getCachedView(R.id.formAddCardCode) as FormField).text ?: "",
                fullName = (getCachedView(R.id.formAddAddressFullName) as FormField).text ?: "",
                address = (getCachedView(R.id.formAddAddressLine1) as FormField).text ?: "",
                address2 = (getCachedView(R.id.formAddAddressLine2) as FormField).text ?: "",
                city = (getCachedView(R.id.formAddAddressCity) as FormField).text ?: "",
                addressState = if ((getCachedView(R.id.billingState) as FormField).isHidden) {
                    "--"
                } else {
                    (getCachedView(R.id.billingState) as FormField).text ?: ""
                },
                addressZip = (getCachedView(R.id.formAddAddressPostalCode) as FormField).text ?: "",
                country = (getCachedView(R.id.formAddAddressCountry) as FormField).listSelection?.pickerValue ?: ""
        )

        // Result
        val data = Intent()
        data.putAPIObject("resCard", newCard)
        // The host activity finishes with result code 901 and the new card under "resCard". In
        // edit mode a newly built card is returned; the one passed in is not modified.
        lifecycleActivity?.setResult(901, data)
        lifecycleActivity?.finish()
    }

    private fun startCardScan() {
        // Tells CardIO to skip its manual entry and confirmation screens and not to demand expiry,
        // CVV or postal code, so any missing pieces are left for the user to type.
        val scanIntent = Intent(lifecycleActivity, CardIOActivity::class.java)
                .putExtra("io.card.payment.requireExpiry", false)
                .putExtra("io.card.payment.requireCVV", false)
                .putExtra("io.card.payment.requirePostalCode", false)
                .putExtra("io.card.payment.suppressManual", true)
                .putExtra("io.card.payment.suppressConfirmation", true)
        // The request code must match the one checked in onActivityResult.
        startActivityForResult(scanIntent, 1900)
    }

    private fun setupForm() {
        // Update the default button.
        (getCachedView(R.id.addEditCardButton) as Button).run {
            // The button label depends on the mode and is shown in uppercase.
            text = if (isEditing()) com.dalvino.parkguide.R.string.card_edit_button.toResourceString().uppercase() else com.dalvino.parkguide.R.string.card_add_button.toResourceString().uppercase()
            setOnClickListener {
                saveCard()
            }
        }

        // Load lists
        (getCachedView(R.id.formAddAddressCountry) as FormField).run {
            list = AccountUtils.getPickerItemsPrimary()
            showListPicker()
            // Shows the state field only when the chosen country's picker value is "USA". Any
            // other choice, or a cleared selection, hides it, which also drops it from the checks
            // in saveCard.
            onListSelectionChanged = {
                (getCachedView(R.id.billingState) as FormField).apply {
                    isHidden = !(it?.pickerValue == "USA")
                }
            }
        }

        (getCachedView(R.id.billingState) as FormField).run {
            // Starts hidden, so the state is not required until a USA selection reveals it.
            isHidden = true
            list = AccountUtils.getPickerItemsSecondary()
            showListPicker()
        }

        (getCachedView(R.id.formAddCardExpiration) as FormField).run {
            showExpirationPicker()
        }

        // Comes last so the lists and pickers set above are in place before the saved values are
        // written.
        populateFields()
    }

    companion object {

        @JvmStatic
        fun newInstance(args: Bundle?): AddEditCardFragment {
            // Arguments may carry "argCard" and "argStartScan". A null bundle gives add mode
            // without a scan.
            return AddEditCardFragment().apply {
                arguments = args
            }
        }
    }
}
