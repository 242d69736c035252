/*
 * Shows an introduction to one product, with its image, description and a purchase button priced
 * from its starting price. The product travels as a JSON string in the arguments: newInstance
 * writes it, onCreate reads it back with the same mapper, and onViewCreated fills the views from
 * it. Tapping the button hands the product to the host PurchaseActivity to show the order screen.
 */
package com.dalvino.parkguide.fragments.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.dalvino.parkguide.R
import com.dalvino.parkguide.activities.purchase.PurchaseActivity
import com.dalvino.parkguide.extensions.formatCurrency
import com.dalvino.parkguide.extensions.JacksonHelper
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.loadImage
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.model.api.Product

import java.util.HashMap

class ProductIntroFragment : BaseFragment() {

    override fun getScreenName(): String? {
        return "ProductIntro"
    }

    /**
     * Id-to-view cache, built on first lookup and cleared in onDestroyView. getCachedView returns
     * null without caching when the view or the id is not found.
     */
    var viewCache: HashMap<Int, View>? = null

    private fun clearViewCache() {
        viewCache?.clear()
    }

    private fun getCachedView(resId: Int): View? {
        return (viewCache ?: HashMap<Int, View>().also { viewCache = it }).getOrPut(resId) {
            view?.findViewById(resId) ?: return null
        }
    }

    private var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("argProduct")?.apply {
            // A parse failure is printed and leaves product null. In that case populateViews fills
            // nothing, not even the title.
            product = try {
                JacksonHelper.apiMapper.readValue(this, Product::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.dalvino.parkguide.R.layout.fragment_product_intro, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    private fun populateViews() {
        product?.run {
            lifecycleActivity?.setTitle(name)
            (getCachedView(R.id.productTitle) as TextView).text = name
            (getCachedView(R.id.productDescription) as TextView).text = fullDescription
            (getCachedView(R.id.priceDisclaimer) as TextView).text = com.dalvino.parkguide.R.string.purchase_product_intro_price_disclaimer.toResourceString()

            // An empty URL hides the image view instead of loading it.
            if (imageUrl.isEmpty()) {
                (getCachedView(R.id.productImage) as ImageView).isHidden = true
            } else {
                (getCachedView(R.id.productImage) as ImageView).loadImage(imageUrl)
            }

            // Purchase button with the starting price
            startingPrice?.toDouble()?.let { price ->
                (getCachedView(R.id.productButton) as Button).apply {
                    // The button gets its label and listener only when startingPrice converts to a
                    // Double; otherwise it keeps its layout text and does nothing on tap. The
                    // formatted price fills the placeholder in the uppercased string.
                    text = String.format(com.dalvino.parkguide.R.string.purchase_product_intro_button.toResourceString().uppercase(), price.formatCurrency())
                    setOnClickListener {
                        openPurchase()
                    }
                }
            }

            onViewsPopulated()
        }
    }

    private fun openPurchase() {
        // Only a PurchaseActivity host receives the product; with any other host the tap does
        // nothing.
        val product = product ?: return
        (lifecycleActivity as? PurchaseActivity)?.showProductOrder(product)
    }

    /**
     * Empty hook, called at the end of populateViews and only when a product was loaded.
     */
    fun onViewsPopulated() {
    }

    companion object {

        @JvmStatic
        fun newInstance(product: Product): ProductIntroFragment {
            return ProductIntroFragment().apply {
                arguments = Bundle().apply {
                    // Serialised with the same mapper that onCreate uses to read it back.
                    putString("argProduct", JacksonHelper.apiMapper.writeValueAsString(product))
                }
            }
        }
    }
}
