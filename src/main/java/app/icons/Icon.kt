package app.icons

/**
 * This interface enables you to easily implement new [Icon].
 */
interface Icon {

    /** return name of the icon */
    val name: String?

    /** return character of the icon */
    val character: Char

    /** return the font for this */
    val typeface: IconFont?

    /** The icon's name as text formats show it, e.g. "{star}" */
    val formattedName: String get() = IconFormatter.format(this)

    /**
     * This class offers a nice way to format a [Icon]
     */
    class IconFormatter {
        companion object {
            @JvmStatic
            fun format(icon: Icon): String {
                // A name of "star" gives "{star}", and a null name gives "{null}".
                return "{" + icon.name + "}"
            }
        }
    }

}
