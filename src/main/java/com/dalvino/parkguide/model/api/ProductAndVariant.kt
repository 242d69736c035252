/*
 * Pairs a product with one of its variants, using value equality.
 */
package com.dalvino.parkguide.model.api

data class ProductAndVariant(val product: Product, val variant: ProductVariant)
