package app.icons.config

/** How an icon is drawn; the glyph fills the painter, so nothing is set here. */
class IconConfig
