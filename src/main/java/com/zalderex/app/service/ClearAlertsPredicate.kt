/*
 * Predicate that matches every food order alert, whatever its contents.
 */
package com.zalderex.app.service

  internal object ClearAlertsPredicate: (FoodOrderAlert) -> Boolean {
    override fun invoke(@Suppress("UNUSED_PARAMETER") alert: FoodOrderAlert): Boolean {
      return true
    }
  }
