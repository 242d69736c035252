/*
 * Defines a short set of named glyphs from the same bundled font resource as FontAwesomeRegularL,
 * reachable by exact constant name through getIcon or by the companion's code lookup, with each
 * constant pointing back to this object as its typeface.
 */
package com.zalderex.app.forks.fontawesome

import androidx.annotation.FontRes
import com.zalderex.app.R
import app.icons.IconFont

object FontAwesomeRegularN : IconFont {

  @get:FontRes
  override val fontResId: Int = R.font.fa_regular_400

  val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }

  /**
   * Takes exact, case-sensitive constant names such as "noteSticky"; an unknown name makes valueOf
   * throw IllegalArgumentException.
   */
  override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

  enum class Icon (
    override val character: Char
  ) : app.icons.Icon {
    space(' '),
    nine('9'),
    navicon('\uf0c9'),
    n('\u004E'),
    nairaSign('\ue1f6'),
    narwhal('\uf6fe'),
    nestingDolls('\ue3ba'),
    networkWired('\uf6ff'),
    neuter('\uf22c'),
    newspaper('\uf1ea'),
    nfc('\ue1f7'),
    nfcLock('\ue1f8'),
    nfcMagnifyingGlass('\ue1f9'),
    nfcPen('\ue1fa'),
    nfcSignal('\ue1fb'),
    nfcSlash('\ue1fc'),
    nfcSymbol('\ue531'),
    nfcTrash('\ue1fd'),
    notEqual('\uf53e'),
    notdef('\ue1fe'),
    note('\ue1ff'),
    noteMedical('\ue200'),
    noteSticky('\uf249'),
    notebook('\ue201'),
    notes('\ue202'),
    notesMedical('\uf481'),
    nigiri('\ue48a');

    override val typeface: IconFont by lazy { FontAwesomeRegularN }

    // Looks a constant up by its kebab-case code value.
    companion object { fun fromCodeValue(codeValue: String) = entries.byCodeValue(codeValue) }
  }
}
