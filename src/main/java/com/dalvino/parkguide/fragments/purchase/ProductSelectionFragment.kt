/*
 * Shows a vertical list of products and content upsells through ProductSelectionAdapter, with the
 * fragment as the adapter's click listener. A tap on a product passes it to the intro screen of
 * the host PurchaseActivity, and a tap on an upsell runs that upsell's action. The adapter lasts
 * as long as the fragment, while the RecyclerView is rebuilt with each view lifecycle.
 */
package com.dalvino.parkguide.fragments.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.activities.purchase.PurchaseActivity
import com.dalvino.parkguide.adapters.ProductSelectionAdapter
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.model.ContentUpsell
import com.dalvino.parkguide.model.api.Product
import com.dalvino.parkguide.R as AppR

class ProductSelectionFragment : BaseFragment(), ProductSelectionAdapter.ProductSelectionListener {

	/**
	 * One adapter for each fragment instance, attached again each time the view is recreated.
	 */
	private val adapter = ProductSelectionAdapter(this)

	override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
		// Inflate the layout for this fragment
		return inflater.inflate(AppR.layout.fragment_product_selection, container, false)
	}

	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupList()
	}

	override fun onDestroyView() {
		// Detaching the adapter stops it, since it outlives the view, from staying bound to the
		// destroyed RecyclerView.
		view?.findViewById<RecyclerView>(R.id.productSelectionList)?.adapter = null
		super.onDestroyView()
	}

	private fun setupList() {
		activity?.title = AppR.string.purchase_product_selection_title.toResourceString()
		val list = requireView().findViewById<RecyclerView>(R.id.productSelectionList)
		list.layoutManager = LinearLayoutManager(list.context, RecyclerView.VERTICAL, false)
		list.adapter = adapter
	}

	override fun onContentUpsellClick(upsell : ContentUpsell) {
		// The activity, which may be null, and the label "tapped_upsell" are passed to the
		// upsell's own action.
		upsell.action.performAction(activity, "tapped_upsell")
	}

	/**
	 * Nothing happens when the host is not a PurchaseActivity.
	 */
	override fun onProductClick(product : Product) {
		(activity as? PurchaseActivity)?.showProductIntro(product)
	}

	override fun getScreenName() : String {
		return "ProductSelection"
	}

	companion object {
		@JvmStatic
		fun newInstance() : ProductSelectionFragment {
			return ProductSelectionFragment()
		}
	}
}
