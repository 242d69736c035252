/*
 * Loads a remote image into an ImageView with Glide, cropping it to the view and showing an
 * animated placeholder until the image arrives.
 */
package com.dalvino.parkguide.extensions

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dalvino.parkguide.views.CustomLoadingImageViewTarget
import com.dalvino.parkguide.R

fun ImageView.loadImage(imageUrl: String) {
  val imageUrlTrimmed = imageUrl.trim()

  // A blank or whitespace-only URL starts no request and leaves the view unchanged.
  if (imageUrlTrimmed.length > 0) {
    val loadingAnimation = ContextCompat.getDrawable(this.context, R.drawable.anim_image_small_loading) as AnimationDrawable
    Glide.with(this.context)
        .load(imageUrlTrimmed)
        .placeholder(loadingAnimation)
        .centerCrop()
        .into(CustomLoadingImageViewTarget(this))
  }
}
