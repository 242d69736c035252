/*
 * Runs a checkout screen for one product. It is built from a cart and an order item passed in as
 * JSON arguments. The user picks a payment card, enters guest contact details or uses the
 * logged-in account, accepts the terms, and submits the order. onCreate restores the cart and
 * item, onViewCreated wires the views once, and refreshState redraws the account, guest and
 * payment sections on every resume and after activity results. A purchase runs its checks in
 * order, then biometric confirmation, then submitOrder. cardInformation is the state shared by the
 * card screens, the payment views and the purchase gate.
 */
package com.dalvino.parkguide.fragments.purchase

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.extensions.addEditCard
import com.dalvino.parkguide.extensions.authorizeWithBiometrics
import com.dalvino.parkguide.extensions.formatCurrency
import com.dalvino.parkguide.extensions.getAPIObject
import com.dalvino.parkguide.extensions.hfeTodayTomorrowDayMonth
import com.dalvino.parkguide.extensions.hideKeyboard
import com.dalvino.parkguide.extensions.hideLoading
import com.dalvino.parkguide.extensions.isValidEmail
import com.dalvino.parkguide.extensions.launchLogin
import com.dalvino.parkguide.extensions.JacksonHelper
import com.dalvino.parkguide.extensions.webView
import com.dalvino.parkguide.extensions.pop
import com.dalvino.parkguide.extensions.putAPIObject
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.showLoading
import com.dalvino.parkguide.extensions.asUsDate
import com.dalvino.parkguide.forks.spanner.Span
import com.dalvino.parkguide.forks.spanner.Spanner
import com.dalvino.parkguide.forks.spanner.Spans
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.model.api.CardInformation
import com.dalvino.parkguide.model.api.ContactInfoInputModel
import com.dalvino.parkguide.model.api.OrderConfirmation
import com.dalvino.parkguide.model.api.OrderItem
import com.dalvino.parkguide.model.api.ShoppingCart
import com.dalvino.parkguide.service.APIClient
import com.dalvino.parkguide.service.APIClientAddToCart
import com.dalvino.parkguide.service.APIClientSubmitOrder
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.utils.SimpleTextChangeListener
import com.dalvino.parkguide.utils.log
import com.dalvino.parkguide.views.FormField

class ProductCheckoutFragment : BaseFragment() {
    
    /**
     * newInstance serializes both objects to JSON with JacksonHelper.apiMapper under "argCart" and
     * "argItem". onCreate reads them back under the same keys, so the keys must stay in step.
     */
    companion object {
        @JvmStatic
        fun newInstance(cart: ShoppingCart, item: OrderItem) =
            ProductCheckoutFragment().apply {
                arguments = Bundle().apply {
                    putString("argCart", JacksonHelper.apiMapper.writeValueAsString(cart))
                    putString("argItem", JacksonHelper.apiMapper.writeValueAsString(item))
                }
            }
    }
    
    /**
     * Both are lateinit and set only in onCreate, so every setup method that reads them depends on
     * onCreate having parsed the arguments. The cart can also be replaced from onActivityResult;
     * the item cannot be set from outside.
     */
    lateinit var cart: ShoppingCart
    lateinit var item: OrderItem
        private set
    
    /**
     * Stays null until a card comes back through request 900. While it is null the blank payment
     * box shows and a purchase is refused with the card alert.
     */
    private var cardInformation: CardInformation? = null

    // The views of fragment_product_checkout, looked up in the fragment's view on each use.
    private val toastView get() = requireView().findViewById<TextView>(R.id.toastView)
    private val userCardHolder get() = requireView().findViewById<View>(R.id.userCardHolder)
    private val userCardUserName get() = requireView().findViewById<TextView>(R.id.userCardUserName)
    private val userCardEmailLabel get() = requireView().findViewById<TextView>(R.id.userCardEmailLabel)
    private val userCardEmailValue get() = requireView().findViewById<TextView>(R.id.userCardEmailValue)
    private val userCardPhoneRow get() = requireView().findViewById<View>(R.id.userCardPhoneRow)
    private val userCardPhoneLabel get() = requireView().findViewById<TextView>(R.id.userCardPhoneLabel)
    private val userCardPhoneValue get() = requireView().findViewById<TextView>(R.id.userCardPhoneValue)
    private val userCardNotYouButton get() = requireView().findViewById<View>(R.id.userCardNotYouButton)
    private val productTitle get() = requireView().findViewById<TextView>(R.id.productTitle)
    private val productDescription get() = requireView().findViewById<TextView>(R.id.productDescription)
    private val productQuantity get() = requireView().findViewById<TextView>(R.id.productQuantity)
    private val productPrice get() = requireView().findViewById<TextView>(R.id.productPrice)
    private val productAdditionalDetailsButton get() = requireView().findViewById<TextView>(R.id.productAdditionalDetailsButton)
    private val guestInfoBox get() = requireView().findViewById<View>(R.id.guestInfoBox)
    private val guestInfoLoginButton get() = requireView().findViewById<TextView>(R.id.guestInfoLoginButton)
    private val guestInfoEmail get() = requireView().findViewById<FormField>(R.id.guestInfoEmail)
    private val guestInfoFirstName get() = requireView().findViewById<FormField>(R.id.guestInfoFirstName)
    private val guestInfoLastName get() = requireView().findViewById<FormField>(R.id.guestInfoLastName)
    private val guestInfoPhone get() = requireView().findViewById<FormField>(R.id.guestInfoPhone)
    private val paymentMethodBlankBox get() = requireView().findViewById<View>(R.id.paymentMethodBlankBox)
    private val paymentMethodAddButton get() = requireView().findViewById<View>(R.id.paymentMethodAddButton)
    private val paymentMethodSelectedBox get() = requireView().findViewById<View>(R.id.paymentMethodSelectedBox)
    private val paymentMethodSelectedCardLogo get() = requireView().findViewById<ImageView>(R.id.paymentMethodSelectedCardLogo)
    private val paymentMethodSelectedCardNumber get() = requireView().findViewById<TextView>(R.id.paymentMethodSelectedCardNumber)
    private val paymentMethodSelectedCardExpiration get() = requireView().findViewById<TextView>(R.id.paymentMethodSelectedCardExpiration)
    private val paymentMethodSelectedChangeCardButton get() = requireView().findViewById<TextView>(R.id.paymentMethodSelectedChangeCardButton)
    private val paymentMethodEditButton get() = requireView().findViewById<View>(R.id.paymentMethodEditButton)
    private val summarySubtotalValue get() = requireView().findViewById<TextView>(R.id.summarySubtotalValue)
    private val summaryTaxValue get() = requireView().findViewById<TextView>(R.id.summaryTaxValue)
    private val summaryTotalValue get() = requireView().findViewById<TextView>(R.id.summaryTotalValue)
    private val termsButton get() = requireView().findViewById<CompoundButton>(R.id.termsButton)
    private val termsButtonText get() = requireView().findViewById<TextView>(R.id.termsButtonText)
    private val purchaseButton get() = requireView().findViewById<View>(R.id.purchaseButton)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Because the assignment inside let yields Unit, which is never null, pop runs only when
        // the arguments or the parsed object are missing. The early return then leaves the
        // remaining lateinit fields unset.
        arguments?.getAPIObject("argCart", ShoppingCart::class.java)?.let { cart = it }
            ?: return pop()
        
        arguments?.getAPIObject("argItem", OrderItem::class.java)?.let { item = it }
            ?: return pop()
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_product_checkout, container, false)
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    /**
     * Redraws from UserManager and cardInformation on every resume, so changes in account state
     * made on another screen show up when this one returns.
     */
    override fun onResume() {
        super.onResume()
        refreshState()
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For request 900, only result 901 with data is handled. A missing "resCard" object
            // returns early, keeping the previous card and skipping the redraw.
            900  -> {
                // Add/Edit Card for payment
                if (resultCode == 901 && data != null) {
                    cardInformation = data.getAPIObject("resCard", CardInformation::class.java) ?: return
                    refreshState()
                }
            }
            
            // For request 3100 with result 5001 or 4001, the item is added to a cart again. A
            // successful response replaces cart. A failure only logs, so the old cart stays.
            3100 -> {
                if (resultCode == 5001 || resultCode == 4001) {
                    APIClientAddToCart(item, { inCart: ShoppingCart ->
                        log("Received new cart")
                        cart = inCart
                    }, { _: String, _: String ->
                        log("Failed to add to cart… Should still have old one…")
                    }).startInventoryCheck()
                }
                // Runs for any result code of request 3100, not only the two handled above.
                refreshState()
            }
        }
    }
    
    
    /**
     * UI Events
     */
    private fun onAddCardClicked() {
        // Passes the current card, which may be null. The edit button below uses the same call
        // with an extra true flag.
        addEditCard(cardInformation)
    }
    
    private fun onEditCardClicked() {
        addEditCard(cardInformation, true)
    }
    
    private fun onLoginClicked() {
        launchLogin(false)
    }
    
    /**
     * Logs out and pops this screen only if the user confirms the prompt; cancelling leaves
     * everything unchanged.
     */
    private fun pressedNotYou() {
        Alerts.showPromptResources(
            lifecycleActivity,
            R.string.checkout_logout_title,
            R.string.checkout_logout_text,
            positiveAction = { UserManager.logout(); pop() }
        )
    }
    
    /**
     * The checks run in a fixed order: a card, then the guest fields if no user is logged in, then
     * a non-empty email, then the terms box. The first one that fails shows its alert and returns.
     * The card check shows its alert and returns inside run, so ci is non-null past that point.
     * Only when every check passes does biometric confirmation start, and only its success
     * callback submits the order.
     */
    private fun pressedPurchase() {
        
        // Ensure they have a card
        val ci = cardInformation ?: Alerts.showResourceAlert(
            lifecycleActivity,
            R.string.checkout_error_card_title,
            R.string.checkout_error_card_text
        ).run { return }
        
        // Validate data
        val contactInfo = if (!UserManager.isLoggedIn) {
            // We have to validate things…
            listOf<FormField>(guestInfoEmail, guestInfoFirstName, guestInfoLastName, guestInfoPhone).forEach {
                // Only an explicit false stops the purchase. Because of the == false comparison, a
                // null isValid lets the field through.
                if (it.isValid == false) {
                    return Alerts.showResourceAlert(
                        lifecycleActivity,
                        R.string.checkout_error_invalid_title,
                        R.string.checkout_error_invalid_text
                    )
                }
            }
            // An empty email is rejected separately, even when every field passed the isValid
            // check above.
            if (guestInfoEmail.isTextEmpty()) {
                return Alerts.showResourceAlert(
                    lifecycleActivity,
                    R.string.checkout_error_email_title,
                    R.string.checkout_error_email_text
                )
            }
            // Null field texts become empty strings. For a logged-in user contactInfo is null
            // instead, and the order goes out without guest details.
            ContactInfoInputModel(
                guestInfoEmail.text ?: "",
                guestInfoPhone.text ?: "",
                guestInfoFirstName.text ?: "",
                guestInfoLastName.text ?: ""
            )
        } else null
        
        // Ensure terms agreed
        if (!termsButton.isChecked) {
            return Alerts.showResourceAlert(
                lifecycleActivity,
                R.string.checkout_error_terms_title,
                R.string.checkout_error_terms_text
            )
        }
        
        // Let's buy!
        authorizeWithBiometrics(R.string.checkout_biometrics_confirmation.toResourceString(), success = {
            submitOrder(ci, contactInfo)
        }, failure = { })
    }
    
    
    /**
     * State
     */
    private fun refreshState() {
        // Each step reads only UserManager or cardInformation, so the order does not matter. Any
        // of them can be called again at any time after the view exists.
        refreshUserCard()
        refreshGuestInfoVisibility()
        refreshSelectedPayment()
        refreshPaymentBlankVisibility()
    }
    
    private fun refreshGuestInfoVisibility() {
        // The guest form shows only when nobody is logged in, the inverse of the user card in
        // refreshUserCard.
        guestInfoBox.isHidden = UserManager.isLoggedIn
    }
    
    private fun refreshPaymentBlankVisibility() {
        // This box shows exactly when no card is chosen, and refreshSelectedPayment shows the
        // selected box in the opposite case.
        paymentMethodBlankBox.isHidden = cardInformation != null
    }
    
    private fun refreshSelectedPayment() {
        // When the card has no logo, only the logo image is hidden; the number and expiration
        // texts are still set.
        cardInformation?.let {
            paymentMethodSelectedBox.isHidden = false
            it.cardLogo?.let { l ->
                paymentMethodSelectedCardLogo.setImageResource(l)
                paymentMethodSelectedCardLogo.isHidden = false
            } ?: run { paymentMethodSelectedCardLogo.isHidden = true }
            paymentMethodSelectedCardNumber.text = it.obfuscatedNumber
            paymentMethodSelectedCardExpiration.text = it.expirationMonthYear
        } ?: let { paymentMethodSelectedBox.isHidden = true }
    }
    
    /**
     * isHidden here belongs to userCardHolder, the run receiver. The fields are filled only when
     * getAccount returns an account, so otherwise they keep their previous or blank text.
     */
    private fun refreshUserCard() = userCardHolder.run {
        isHidden = !UserManager.isLoggedIn
        UserManager.getAccount()?.let { user ->
            userCardUserName.text = user.name
            userCardEmailValue.text = user.email
            userCardPhoneRow.isHidden = !user.hasPhoneNumber
            userCardPhoneValue.text = user.phone
        }
    }
    
    
    /**
     * Setup UI
     */
    private fun setupScreen() {
        // Needs the activity; with no activity the title is skipped, but setupViews still runs.
        lifecycleActivity?.title = R.string.checkout_title.toResourceString()
        setupViews()
    }
    
    /**
     * These run once per view creation and read item and cart. Values that change later are
     * redrawn by refreshState, not here.
     */
    private fun setupViews() {
        setupDateToast()
        setupUserCard()
        setupProduct()
        setupGuestInformation()
        setupChangeCardButton()
        setupButtons()
        setupSummary()
        setupTermsAndPurchase()
    }
    
    /**
     * Inside run the receiver is the login button, so text and the click listener go to it. The
     * email listener is attached to the email field's editText.
     */
    private fun setupGuestInformation() = guestInfoLoginButton.run {
        text = R.string.account_login_button.toResourceString().uppercase()
        setOnClickListener { onLoginClicked() }
        guestInfoEmail.editText.addTextChangedListener(SimpleTextChangeListener({
            emailChanged()
        }))
    }
    
    /**
     * A lookup is sent only once the text forms a valid email, so it can run again on each further
     * keystroke that keeps the address valid. The view check stops a late response from touching
     * fields after the view is gone, and errors are only logged.
     */
    private fun emailChanged() {
        val e = guestInfoEmail.text ?: ""
        if (e.isValidEmail()) {
            APIClient.verifyAccount(e, {
                if (it.value && view != null) {
                    guestInfoEmail.setInfoField(R.string.account_create_email_exists.toResourceString())
                }
            }, { log(it) })
        }
    }
    
    /**
     * The edit button and the add button both open the card screen; edit passes the extra true
     * flag.
     */
    private fun setupButtons() = this.run {
        paymentMethodEditButton.setOnClickListener { onEditCardClicked() }
        paymentMethodAddButton.setOnClickListener { onAddCardClicked() }
    }
    
    private fun setupChangeCardButton() {
        paymentMethodSelectedChangeCardButton.text = R.string.checkout_payment_methods_change.toResourceString().uppercase()
        // "Change card" reuses the add handler, passing the current card without the edit flag.
        paymentMethodSelectedChangeCardButton.setOnClickListener { onAddCardClicked() }
    }
    
    private fun setupProduct() = this.run {
        productTitle.text = item.product.name
        productDescription.text = item.product.shortDescription
        // The quantity is substituted into the checkout_product_quantity format string. With no
        // list price, the price text is set to null.
        productQuantity.text = String.format(R.string.checkout_product_quantity.toResourceString(), item.quantity)
        productPrice.text = item.variant.listPrice?.let { it.amount.formatCurrency() }
        productAdditionalDetailsButton.run {
            // The button shows only when the product reports additional details, and it opens them
            // in a plain alert.
            isHidden = !item.product.hasAdditionalDetails
            text = R.string.checkout_product_additional_details.toResourceString().uppercase()
            setOnClickListener {
                Alerts.showAlert(
                    lifecycleActivity,
                    R.string.checkout_product_additional_details.toResourceString(),
                    item.product.additionalDetails
                )
            }
        }
    }
    
    private fun setupDateToast() {
        // The date toast shows only for products that require a date or time; with no date
        // its text is null.
        toastView.isHidden = !item.product.requiresDateOrTime
        toastView.text = item.date?.hfeTodayTomorrowDayMonth()
    }
    
    /**
     * Only the labels, the blank values and the "not you" handler are set here; refreshUserCard
     * fills in the values.
     */
    private fun setupUserCard() = this.run {
        userCardEmailLabel.setText(R.string.checkout_user_email)
        userCardPhoneLabel.setText(R.string.checkout_user_phone)
        userCardEmailValue.text = ""
        userCardPhoneValue.text = ""
        userCardNotYouButton.setOnClickListener { pressedNotYou() }
    }
    
    private fun setupSummary() {
        // These are set once at setup from cart. refreshState does not redraw them, so a cart
        // replaced in onActivityResult shows here only after the view is created again.
        summarySubtotalValue.text = cart.subtotal
        summaryTaxValue.text = cart.taxTotal
        summaryTotalValue.text = cart.total
    }
    
    private fun setupTermsAndPurchase() {
        // Set up purchase action
        purchaseButton.setOnClickListener { pressedPurchase() }
        
        // Set up terms stuff
        val text = R.string.checkout_terms_button.toResourceString()
        // Each pair holds a highlight phrase and the matching config_webviews resource. A click on
        // the phrase opens webView with that phrase as the first argument and the resource as the
        // second.
        val terms = listOf(
            Pair(
                R.string.checkout_terms_button_terms_highlight.toResourceString(),
                R.string.config_webviews_terms.toResourceString()
            ),
            Pair(
                R.string.checkout_terms_button_privacy_highlight.toResourceString(),
                R.string.config_webviews_privacy.toResourceString()
            )
        )
        
        // Apply link paint
        val termsString = Spanner()
        termsString.append(text)
        terms.forEach { pair ->
            val span: Span = Spans.clickable { webView(pair.first, pair.second) }
            // The same clickable span is applied to every occurrence of the phrase within the
            // appended text.
            termsString.applySpansToAll(pair.first, span)
        }
        
        // Apply terms text to terms text view
        termsButtonText.run {
            // The movement method lets the clickable spans receive taps.
            movementMethod = LinkMovementMethod()
            this.text = termsString
        }
        
    }
    
    /**
     * Sends the "checkout" event before the request, with an empty date when the item has none. On
     * success it stores any returned tickets, sends "checkout_success" and shows an alert. When
     * that alert's action runs, it sets result 1001 with the tickets if there are any, then
     * finishes the activity either way. On failure it sends "checkout_failed" with the error text
     * and shows the title and text it received.
     */
    private fun submitOrder(card: CardInformation, contactInfo: ContactInfoInputModel?) {
        
        // Log analytics
        Analytics.Builder.forEvent("checkout").apply {
            withString("product", item.product.productId)
            withString("variant", item.variant.variantId)
            withString("quantity", item.quantity.toString())
            withString("date", item.date?.asUsDate() ?: "")
            send()
        }
        
        // Clear keyboard and notify
        view?.hideKeyboard()
        // The loading state is cleared in both the success and the failure callback.
        showLoading(R.string.checkout_loading.toResourceString())
        
        // Do it
        APIClientSubmitOrder(
            item, card, contactInfo, { order: OrderConfirmation ->
                
                // Add new tickets if there
                order.ticketsToPrint?.let {
                    UserManager.addTickets(it)
                }
                
                // Log analytics
                Analytics.Builder.forEvent("checkout_success").apply {
                    withString("product", item.product.productId)
                    withString("variant", item.variant.variantId)
                    withString("quantity", item.quantity.toString())
                    withString("date", item.date?.asUsDate() ?: "")
                    send()
                }
                
                // Alert success
                hideLoading()
                Alerts.showResourceAlertWithAction(
                    lifecycleActivity,
                    R.string.checkout_success_title,
                    R.string.checkout_success_text
                ) {
                    order.ticketsToPrint?.let {
                        with(Intent()) {
                            putAPIObject("tickets", it)
                            lifecycleActivity?.setResult(1001, this)
                        }
                    }
                    // Finishing happens even when there are no tickets, in which case no result is
                    // set here.
                    lifecycleActivity?.finish()
                }
            }, { title: String, text: String ->
                Analytics.Builder.forEvent("checkout_failed").apply {
                    withString("error", text)
                    send()
                }
                hideLoading()
                Alerts.showAlert(lifecycleActivity, title, text)
            }
        ).startOrder()
    }
    
    override fun getScreenName(): String? = "ProductCheckout"
}
