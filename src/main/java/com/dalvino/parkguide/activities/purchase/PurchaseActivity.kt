/*
 * Steps the user through product screens inside one fragment container. onCreate starts at a
 * product's intro when the "step" extra is "productSelection" and a Product can be read from the
 * "product" extra, and at the selection list otherwise. Each later screen is reached through a
 * show function. It sends an analytics event with the product id, plus the variant id at checkout,
 * then pushes the fragment with slide animations so back returns one screen. The up button ends
 * the whole flow with result 0.
 */
package com.dalvino.parkguide.activities.purchase

import android.os.Bundle
import android.view.MenuItem
import com.dalvino.parkguide.activities.BaseActivity
import com.dalvino.parkguide.extensions.getAPIObject
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.fragments.purchase.ProductCheckoutFragment
import com.dalvino.parkguide.fragments.purchase.ProductIntroFragment
import com.dalvino.parkguide.fragments.purchase.ProductOrderFragment
import com.dalvino.parkguide.fragments.purchase.ProductSelectionFragment
import com.dalvino.parkguide.model.api.OrderItem
import com.dalvino.parkguide.model.api.Product
import com.dalvino.parkguide.model.api.ShoppingCart
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.R

class PurchaseActivity : BaseActivity() {
    //====================================================================================================
    // Properties
    //====================================================================================================

    override fun getScreenName(): String? = null

    //====================================================================================================
    // Helper Functions
    //====================================================================================================

    fun replaceFragment(fragment: BaseFragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Each step gets its own back stack entry, so back pops to the previous screen. The first
        // fragment, added in onCreate, is not on the stack, so back from it leaves the activity.
        transaction.addToBackStack(null)
        // The first pair animates forward navigation (enter, exit); the second pair is used when
        // the back stack pops (pop enter, pop exit).
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right)
        transaction.replace(R.id.genericFragmentHolder, fragment)
        transaction.commit()
    }

    fun showProductIntro(product: Product) {
        Analytics.Builder.forEvent("product_intro").apply {
            withString("product", product.productId)
            send()
        }
        replaceFragment(ProductIntroFragment.newInstance(product))
    }

    fun showProductOrder(product: Product) {
        Analytics.Builder.forEvent("product_order").apply {
            withString("product", product.productId)
            send()
        }
        replaceFragment(ProductOrderFragment.newInstance(product))
    }

    /**
     * The checkout event is the only one that logs the chosen variant as well as the product.
     */
    fun showCheckout(cart: ShoppingCart, item: OrderItem) {
        Analytics.Builder.forEvent("product_checkout").apply {
            withString("product", item.product.productId)
            withString("variant", item.variant.variantId)
            send()
        }
        replaceFragment(ProductCheckoutFragment.newInstance(cart, item))
    }

    //====================================================================================================
    // Event Handlers
    //====================================================================================================

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResult(0)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    //====================================================================================================
    // Lifecycle
    //====================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        // Screen
        setContentView(R.layout.activity_generic_fragment)

        val extras = intent.extras

        // Fragment
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Worked cases: step "productSelection" with a readable product gives the intro. The same
        // step with no readable product gives the selection list. No extras, or any other step,
        // also gives the selection list.
        val fragment: BaseFragment = when (extras?.getString("step")) {
            "productSelection" -> extras?.getAPIObject("product", Product::class.java)?.let {
                ProductIntroFragment.newInstance(it)
            }
            else -> null
        } ?: ProductSelectionFragment.newInstance()
        transaction.replace(R.id.genericFragmentHolder, fragment)
        transaction.commit()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
