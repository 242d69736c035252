package com.dalvino.parkguide.extensions

import com.dalvino.parkguide.config.Config
import java.text.NumberFormat

fun Double.formatCurrency() : String {
  // The symbol, decimals and grouping follow Config.defaultLocale, e.g. 12.5 gives "$12.50" in a US
  // locale.
  return NumberFormat.getCurrencyInstance(Config.defaultLocale).format(this)
}
