/*
 * Shows each ticket of a grouped ticket as a cell with a CODE_128 barcode image and its text.
 * onBindViewHolder draws the barcode when the ticket reports it as valid. Otherwise it hides the
 * image and shows a not-scannable label, keeping the barcode text visible. Each ViewHolder lets
 * the user zoom the barcode image between 1x and 2x, by pinching or by double tapping. Both
 * gestures share one scale value per holder.
 */
package com.dalvino.parkguide.adapters

import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.model.api.DigitalTicket
import com.dalvino.parkguide.model.api.GroupedTicket
import com.dalvino.parkguide.utils.DoubleClickListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.dalvino.parkguide.R

class BarcodeAdapter(private val grouped: GroupedTicket) : RecyclerView.Adapter<BarcodeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.cell_barcode, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return grouped.tickets.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val barcodeImage = holder.itemView.findViewById<ImageView>(R.id.barcode)
        val barcodeText = holder.itemView.findViewById<TextView>(R.id.id)
        val notScannableLabel = holder.itemView.findViewById<TextView>(R.id.notScannableLabel)

        // Every entry is expected to be a DigitalTicket; any other type makes this cast throw.
        val digitalTicket = grouped.tickets.get(position) as DigitalTicket

        // Before the first layout the image reports a size of 0, so a 500x300 size is assumed.
        val width = if (barcodeImage.width == 0) 500 else barcodeImage.width
        val height = if (barcodeImage.height == 0) 300 else barcodeImage.height

        if (digitalTicket.isBarcodeValid) {
            barcodeImage.visibility = View.VISIBLE
            notScannableLabel.visibility = View.GONE
            barcodeText.text = digitalTicket.barcode
            try {
                val multiFormatWriter = MultiFormatWriter()
                // Encoded at twice the view size, e.g. 1000x600 with the fallback. A null barcode
                // becomes an empty string, which the writer rejects. The failure is logged and
                // the image is cleared.
                val bitMatrix: BitMatrix = multiFormatWriter.encode(digitalTicket.barcode ?: "", BarcodeFormat.CODE_128, width * 2, height * 2)
                val barcodeEncoder = BarcodeEncoder()
                val bitmap = barcodeEncoder.createBitmap(bitMatrix)

                barcodeImage.setImageBitmap(bitmap)
            } catch (t: Throwable) {
                // Clearing the image keeps a recycled cell from showing the previous ticket's
                // barcode after a failed encode.
                barcodeImage.setImageDrawable(null)
                t.printStackTrace()
            }
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so invalid and valid cells stay
            // the same height.
            barcodeImage.visibility = View.INVISIBLE

            notScannableLabel.visibility = View.VISIBLE

            barcodeText.text = digitalTicket.barcode
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView) {
        /**
         * This value is shared by the pinch and double-tap handlers and is kept between minScale
         * and maxScale.
         */
        private var scaleFactor = 1f
        private var minScale = 1f
        private var maxScale = 2f

        private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                scaleFactor *= detector.scaleFactor
                // Example: at 1.8, a pinch step of 1.3 gives 2.34, which is clamped to 2.0.
                scaleFactor = Math.max(minScale, Math.min(scaleFactor, maxScale))
                itemView.findViewById<ImageView>(R.id.barcode).scaleX = scaleFactor
                itemView.findViewById<ImageView>(R.id.barcode).scaleY = scaleFactor
                return true
            }
        }

        private val scaleDetector: ScaleGestureDetector

        init {
            // Returning false leaves the touch for the view's own handling, so the double-tap
            // click listener still fires.
            itemView.findViewById<ImageView>(R.id.barcode).setOnTouchListener{
                view, event ->  scaleDetector.onTouchEvent(event)
                false
            }

            itemView.findViewById<ImageView>(R.id.barcode).setOnClickListener( object : DoubleClickListener() {
                override fun onDoubleClick(view: View?) {
                    val imageView = itemView.findViewById<ImageView>(R.id.barcode)
                    // Toggles between the two limits. A barcode pinched to 1.5 jumps to 2.0, and
                    // one at 2.0 returns to 1.0.
                    val target = if (imageView.scaleX == maxScale) minScale else maxScale
                    scaleFactor = target
                    imageView.scaleX = target
                    imageView.scaleY = target
                }

                override fun onSingleClick(view: View?) {
                }
            })

            // The touch lambda above reads scaleDetector only when a touch arrives, after init has
            // assigned it here.
            scaleDetector = ScaleGestureDetector(itemView.context, scaleListener)
        }
    }
}
