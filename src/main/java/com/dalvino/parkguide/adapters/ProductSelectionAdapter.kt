/*
 * Shows a fixed list of purchasable products followed by content upsells, with one cell layout per
 * kind, and reports taps to the supplied listener. The list is read from Info once, when the
 * adapter is built. getItemViewType maps each element to a type id, and onCreateViewHolder maps
 * that id to a layout and holder. onBindViewHolder then fills the holder only when its class
 * matches the element's kind.
 */
package com.dalvino.parkguide.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.R.id
import com.dalvino.parkguide.extensions.formatCurrency
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.model.ContentUpsell
import com.dalvino.parkguide.model.api.Product
import com.dalvino.parkguide.service.Info
import com.dalvino.parkguide.R

class ProductSelectionAdapter(
  private val listener: ProductSelectionListener
): RecyclerView.Adapter<ProductSelectionAdapter.ProductSelectionViewHolder>(){

  /**
   * Products come first, then upsells; for example, 3 valid products and 2 upsells give positions
   * 0–2 as products and 3–4 as upsells.
   */
  private val upsells: List<ProductOrContentUpsell> = Info.instance.validProducts + Info.instance.validContentUpsells

  interface ProductSelectionListener {
    fun onProductClick(product: Product)
    fun onContentUpsellClick(upsell: ContentUpsell)
  }

  override fun getItemCount(): Int {
    return upsells.size
  }

  /**
   * These ids must match the cases in onCreateViewHolder; an element that is neither kind gets -1
   * and falls to the placeholder holder.
   */
  override fun getItemViewType(position: Int): Int {
    return when (upsells[position]) {
      is Product -> 1
      is ContentUpsell -> 2
      else -> -1
    }
  }

  override fun onBindViewHolder(holder: ProductSelectionViewHolder, position: Int) {
    // There is no else branch and the holder casts are safe casts, so a placeholder or mismatched
    // holder is left unbound rather than throwing.
    when (val upsell = upsells[position]) {
      is Product -> (holder as? ProductViewHolder)?.bind(upsell, listener)
      is ContentUpsell -> (holder as? ContentUpsellViewHolder)?.bind(upsell, listener)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSelectionViewHolder {
    return when (viewType) {
      1 -> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cell_product_selection, parent, false)
        ProductViewHolder(itemView)
      }
      2 -> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cell_content_upsell, parent, false)
        ContentUpsellViewHolder(itemView)
      }
      else -> {
        // A bare View keeps RecyclerView supplied with a holder for type -1; such rows show
        // nothing.
        ProductSelectionViewHolder(View(parent.context))
      }
    }
  }

  open class ProductSelectionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
  class ProductViewHolder(itemView: View): ProductSelectionViewHolder(itemView) {
    /**
     * Views are looked up on each call, and a missing id yields null, which every caller tolerates
     * with ?.
     */
    fun getNameView(): TextView? { return itemView.findViewById(id.productName) }
    fun getDescriptionView(): TextView? { return itemView.findViewById(id.productDescription) }
    fun getPriceView(): TextView? { return itemView.findViewById(id.productPrice) }

    fun bind(product: Product, listener: ProductSelectionListener) {
      getNameView()?.text = product.name
      // A null starting price sets the text to null, which clears any price left from a recycled
      // row.
      getPriceView()?.text = product.startingPrice?.formatCurrency()
      getDescriptionView()?.text = product.shortDescription

      itemView.setOnClickListener {
        listener.onProductClick(product)
      }
    }
  }

  class ContentUpsellViewHolder(itemView: View): ProductSelectionViewHolder(itemView) {
    fun getCardView(): CardView? { return itemView.findViewById(id.upsellCard) }
    fun getLocationView(): TextView? { return itemView.findViewById(id.upsellLocation) }
    fun getImageView(): ImageView? { return itemView.findViewById(id.upsellPhoto) }
    fun getTitleView(): TextView? { return itemView.findViewById(id.upsellTitle) }

    fun bind(upsell: ContentUpsell, listener: ProductSelectionListener) {
      // Without an activity, title, image and location are cleared and only the click listener
      // below is set.
      upsell.activity?.let { activity ->
        getTitleView()?.text = upsell.featuredCardTitle
        activity.loadImageInto(getImageView(), true, true)
        // The pin icon is set on the start side only, and the other sides are cleared.
        getLocationView()?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_map_pin_card_sm, 0, 0, 0)
        getLocationView()?.text = activity.getLocationText()
        // The location row is hidden when the activity has no location text, so a pin with no
        // label never shows.
        getLocationView()?.isHidden = !activity.hasLocationText()
      } ?: run {
        // Holders are reused, so each view is cleared here to drop the previous upsell's title,
        // photo and location.
        getTitleView()?.text = null
        getImageView()?.setImageDrawable(null)
        getLocationView()?.text = null
        getLocationView()?.isHidden = true
      }

      // The tap target is the card rather than the whole item view, so a layout without upsellCard
      // gets no click handling.
      getCardView()?.setOnClickListener {
        listener.onContentUpsellClick(upsell)
      }
    }
  }
}
