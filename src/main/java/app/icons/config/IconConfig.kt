package app.icons.config

/** How an icon is drawn; FontIcon passes IconConfig(222, 2). The glyph fills the painter, so the painter reads none of it. */
class IconConfig(vararg val settings: Int)
