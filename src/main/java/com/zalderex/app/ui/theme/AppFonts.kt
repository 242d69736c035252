package com.zalderex.app.ui.theme

import G4.a_2
import androidx.compose.material3.w1_2
import androidx.compose.ui.text.font.m_2
import androidx.compose.ui.text.font.u_2
import com.zalderex.app.R

object AppFonts {
    val typography = w1_2(0)

    /**
     * Builds one font family from the six bundled font files, ultra light through bold, each
     * paired with its own entry.
     */
    fun createFontFamily() = m_2(
        A6.b_2.b(
            arrayOf(
                a_2.d(R.font.font_default_ultra_light, u_2.k),
                a_2.d(R.font.font_default_light, u_2.j),
                a_2.d(R.font.font_default_regular, u_2.h),
                a_2.d(R.font.font_default_medium, u_2.g),
                a_2.d(R.font.font_default_semi_bold, u_2.f),
                a_2.d(R.font.font_default_bold, u_2.e)
            )
        )
    )
}
