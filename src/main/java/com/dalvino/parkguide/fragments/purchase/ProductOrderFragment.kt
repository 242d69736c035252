/*
 * Lets the user set up an order for one product, which arrives as a JSON string in the fragment
 * arguments: they pick a variant, an optional date and a quantity, then add it to the cart.
 * onCreate decodes the product and sets the starting quantity, onViewCreated binds the views and
 * pickers, and onResume checks the variant again and refreshes the performance. Each change of
 * variant or date starts a background performance lookup, and only the newest reply is kept and
 * placed in the OrderItem. Adding to the cart first runs an inventory check. Logged-in users then
 * go to checkout, and other users go to account creation while the cart and item are held for
 * onActivityResult.
 */
package com.dalvino.parkguide.fragments.purchase

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.activities.purchase.PurchaseActivity
import com.dalvino.parkguide.extensions.asZonedDate
import com.dalvino.parkguide.extensions.formatCurrency
import com.dalvino.parkguide.extensions.baseActivity
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.hideLoading
import com.dalvino.parkguide.extensions.JacksonHelper
import com.dalvino.parkguide.extensions.launchCreateAccount
import com.dalvino.parkguide.extensions.showLoading
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.model.api.OrderItem
import com.dalvino.parkguide.model.api.Product
import com.dalvino.parkguide.model.api.ProductPerformance
import com.dalvino.parkguide.model.api.ProductVariant
import com.dalvino.parkguide.model.api.ShoppingCart
import com.dalvino.parkguide.service.APIClient
import com.dalvino.parkguide.service.APIClientAddToCart
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.utils.logError
import com.dalvino.parkguide.utils.logInfo
import com.dalvino.parkguide.views.PickerRow
import com.dalvino.parkguide.R as AppR
import java.util.Calendar
import java.util.Date

class ProductOrderFragment : BaseFragment() {

	@JvmField
	var product : Product? = null

	private var selectedVariant : ProductVariant? = null

	private var selectedDate : Date? = null

	private var performance : ProductPerformance? = null

	/**
	 * Increased for each performance request. A reply is used only if its captured number still
	 * equals this counter, so a slow earlier reply cannot overwrite a newer one.
	 */
	private var performanceRequest = 0

	/**
	 * Set only when a guest adds to the cart. onActivityResult reads them to continue to checkout
	 * after account creation.
	 */
	private var pendingItem : OrderItem? = null
	private var pendingCart : ShoppingCart? = null

	private var quantity = 1;

	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)

		// If decoding fails, product stays null, and most setup methods then return at their null
		// check and leave the screen unbound.
		product = arguments?.getString("argProduct")?.let {
			try {
				JacksonHelper.apiMapper.readValue(it, Product::class.java)
			}
			catch (e : Throwable) {
				e.printStackTrace()
				null
			}
		}
		// This runs before the view exists, so updateQuantityDisplay returns at its null view
		// check. setupQuantityButtons fills the label later.
		setQuantity(product?.actualMinimumQuantity ?: 1)
	}

	override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
		// Inflate the layout for this fragment
		return inflater.inflate(AppR.layout.fragment_product_order, container, false)
	}

	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupScreen()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		// onResume also runs after onViewCreated. On the first show this repeats the variant
		// check, and it starts a second performance request whose number makes the first reply be
		// ignored.
		setupVariantSelector()
		updatePerformance()
	}

	override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Only request code 3101 is handled; any other result is passed to the superclass and
		// nothing more.
		if (requestCode == 3101) {
			// 5001 and 4001 continue adding the selected variant, any other result continues with the pending cart
			if (resultCode == 5001 || resultCode == 4001) {
				selectedVariant?.apply { addToCart(this) }
			}
			else {
				// If either held value is missing, the result is dropped without going to
				// checkout.
				val cart = pendingCart ?: return
				val item = pendingItem ?: return
				forwardToPurchase(cart, item)
			}
		}
	}

	private fun addToCart(variant : ProductVariant) {
		val product = this.product ?: return
		showLoading(AppR.string.purchase_product_order_add_loading.toResourceString())
		val date = requireView().findViewById<PickerRow>(R.id.dateSelector).selectedDate
		// performance is null while a lookup is pending, after a failed lookup, or when the
		// product needs no inventory check.
		val item = OrderItem(product, variant, quantity, date?.asZonedDate(), performance)

		// Both callbacks hide the loading indicator shown above. On success the path splits on
		// login state.
		val addToCartClient = APIClientAddToCart(item, { cart ->
			hideLoading()
			if (UserManager.isLoggedIn) {
				forwardToPurchase(cart, item)
			}
			else {
				pendingCart = cart
				pendingItem = item
				launchCreateAccount(true)
			}
		}, { title, message ->
			hideLoading()
			Alerts.showAlert(context, title, message)
		})

		addToCartClient.startInventoryCheck()
	}

	private fun bindProductInfo() {
		val product = this.product ?: return
		requireView().findViewById<TextView>(R.id.productTitle).text = product.name
		requireView().findViewById<TextView>(R.id.productDescription).text = product.fullDescription
		requireView().findViewById<TextView>(R.id.price).text = product.startingPrice?.formatCurrency()
		requireView().findViewById<Button>(R.id.continueButton).setOnClickListener { continueWithVariant() }
	}

	private fun setupViews() {
		bindProductInfo()
		setupVariantSelector()
		setupDateSelector()
		setupTimeSelector()
		setupQuantityButtons()
		updatePrice()
		updatePerformance()
	}

	private fun setupScreen() {
		activity?.title = AppR.string.purchase_product_order_title.toResourceString()
		setupViews()
	}

	private fun setupVariantSelector() {
		val product = this.product ?: return

		// At least one valid variant is needed, because last() throws on an empty list.
		val variants = product.getValidVariants()

		// The picker appears only with two or more variants. A single variant is selected without
		// showing the picker.
		val showVariants = variants.size > 1
		requireView().findViewById<PickerRow>(R.id.variantSelector).isHidden = !showVariants

		val currentVariant = this.selectedVariant
		// A selection made before is kept across resumes unless its variantId is no longer among
		// the valid variants.
		if (currentVariant != null) {
			if (variants.find { it.variantId == currentVariant.variantId } == null) {
				setVariant(variants.last())
			}
		}
		else {
			setVariant(variants.last())
		}

		if (!showVariants) return

		val variantPicker = requireView().findViewById<PickerRow>(R.id.variantSelector)
		val label = AppR.string.purchase_product_order_variant_label.toResourceString()
		variantPicker.setupOptionPicker(label, variants, selectedVariant)
		variantPicker.onOptionChange = {
			(it as? ProductVariant)?.let { setVariant(it) }
		}
	}

	private fun setupDateSelector() {
		val product = this.product ?: return
		val requiresDate = product.requiresDate
		val dateSelector = requireView().findViewById<PickerRow>(R.id.dateSelector)
		dateSelector.isHidden = !requiresDate
		if (!requiresDate) return

		// find earliest date for picker to enable based on lead days config
		var dateMin = Date()
		// For example, with leadDays 2 the earliest date is now plus two days, at the current time
		// of day.
		if (product.leadDays > 0) {
			val date = Calendar.getInstance()
			date.add(Calendar.DATE, product.leadDays)
			dateMin = date.time
		}
		val dateMax = null
		// Brings back the date the user chose before, so rebuilding the view does not reset it.
		val dateInitial = selectedDate ?: dateMin

		val dateTitle = AppR.string.purchase_product_order_select_date.toResourceString()
		dateSelector.setupDatePicker(dateTitle, dateMin, dateMax, dateInitial)
		// setSelectedDate only records the date for later rebuilds. updatePerformance reads the
		// date from the picker itself.
		dateSelector.onDateChange = { date ->
			setSelectedDate(date)
			updatePerformance()
		}
	}

	private fun setupTimeSelector() {
		val timeSelector = requireView().findViewById<PickerRow>(R.id.timeSelector)
		timeSelector.isHidden = true
	}

	private fun setupQuantityButtons() {
		val product = this.product ?: return

		// Local helper that captures product. With a minimum of 2 and quantity 2, minus is
		// disabled. With a maximum of 5 and quantity 5, plus is disabled.
		fun resetQuantityButtonStatus() {
			val minusButton = requireView().findViewById<ImageButton>(R.id.minusButton)
			minusButton.isEnabled = quantity - 1 >= product.actualMinimumQuantity
			val plusButton = requireView().findViewById<ImageButton>(R.id.plusButton)
			// The !! depends on hasMaximumQuantity being true only when actualMaximumQuantity is
			// set.
			val plusEnabled = if (product.hasMaximumQuantity) quantity + 1 <= product.actualMaximumQuantity!! else true
			plusButton.isEnabled = plusEnabled
		}

		// set up minus button
		requireView().findViewById<ImageButton>(R.id.minusButton).setOnClickListener {
			val newQuantity = quantity - 1
			// A click out of range leaves the quantity as it is but still refreshes both button
			// states.
			if (newQuantity >= product.actualMinimumQuantity) {
				setQuantity(newQuantity)
			}
			resetQuantityButtonStatus()
		}

		// set up plus button
		requireView().findViewById<ImageButton>(R.id.plusButton).setOnClickListener {
			val newQuantity = quantity + 1
			if (product.hasMaximumQuantity) {
				if (newQuantity <= product.actualMaximumQuantity!!) {
					setQuantity(newQuantity)
				}
			}
			else {
				setQuantity(newQuantity)
			}
			resetQuantityButtonStatus()
		}

		resetQuantityButtonStatus()
		updateQuantityDisplay()
	}

	private fun setQuantity(newQuantity : Int) {
		this.quantity = newQuantity
		updateQuantityDisplay()
	}

	private fun updateQuantityDisplay() {
		// view is null before onCreateView and after the view is destroyed. In that case neither
		// the label nor the price is updated.
		val quantityText = view?.findViewById<TextView>(R.id.quantityLabel) ?: return
		quantityText.text = "$quantity"
		updatePrice()
	}

	private fun updatePrice() {
		val pricePerEach = this.selectedVariant?.listPrice?.amount
		if (pricePerEach != null) {
			requireView().findViewById<TextView>(R.id.pricePerTicket).text = String.format(AppR.string.purchase_product_order_price_per_ticket.toResourceString(), pricePerEach.formatCurrency())
			requireView().findViewById<TextView>(R.id.price).text = pricePerEach.formatCurrency()
			// For example, a list price of 12.50 with quantity 3 gives a subtotal of 37.50.
			requireView().findViewById<TextView>(R.id.subtotalValue).text = (pricePerEach * quantity).formatCurrency()
		}
		else {
			requireView().findViewById<TextView>(R.id.pricePerTicket).text = ""
			requireView().findViewById<TextView>(R.id.price).text = ""
		}
	}

	private fun updatePerformance() {
		val product = this.product ?: return

		// Products that need no inventory check never fetch a performance, so their OrderItem
		// carries null.
		if (!product.requiresInventoryCheck) return

		val variant = this.selectedVariant
		val date = requireView().findViewById<PickerRow>(R.id.dateSelector).selectedDate
		if (variant == null || date == null) {
			logError("Refreshing performances without variant or date, shouldn't happen", (variant ?: "no variant"), (date ?: "no date"))
			return
		}

		// Clearing the old performance stops an add-to-cart made during the lookup from sending
		// the performance of a previous variant or date.
		this.performance = null
		// For example, if requests 1 and 2 are both in flight and reply 1 comes last, 1 differs
		// from 2 and that reply is dropped.
		val request = ++performanceRequest
		logInfo("Updating performance in background...")
		APIClient.showPerformances(product, variant, date.asZonedDate(), {performances ->
			logInfo("Received performance!")
			if (request == performanceRequest) this.setPerformance(performances)
		}, { error ->
			logInfo("Failed to get performance", error.message)
		})
	}

	private fun continueWithVariant() {
		val variant = this.selectedVariant
		if (variant == null) {
			logError("Tried to continue without picking variant")
			return
		}
		this.addToCart(variant)
	}

	private fun forwardToPurchase(cart : ShoppingCart, item : OrderItem) {
		// Does nothing if the host activity is not a PurchaseActivity.
		baseActivity?.let { activity ->
			(activity as? PurchaseActivity)?.showCheckout(cart, item)
		}
	}

	override fun getScreenName() : String {
		return "ProductOrder"
	}

	/**
	 * Every change of variant refreshes the price and starts a new performance lookup.
	 */
	private fun setVariant(variant : ProductVariant) {
		this.selectedVariant = variant
		updatePrice()
		updatePerformance()
	}

	private fun setSelectedDate(date : Date?) {
		this.selectedDate = date
	}

	private fun setPerformance(performance : ProductPerformance?) {
		this.performance = performance
	}

	companion object {
		@JvmStatic
		fun newInstance(product : Product) : ProductOrderFragment {
			val fragment = ProductOrderFragment()
			val args = Bundle()
			// The product is passed as JSON and decoded again in onCreate, so it must round-trip
			// through apiMapper or the screen stays empty.
			args.putString("argProduct", JacksonHelper.apiMapper.writeValueAsString(product))
			fragment.arguments = args
			return fragment
		}
	}
}
