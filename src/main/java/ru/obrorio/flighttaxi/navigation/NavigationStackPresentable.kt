package ru.obrorio.flighttaxi.navigation

/**
 * Defaults give no Back button and an empty menu.
 */
interface NavigationStackPresentable {

    /**
     * Fragment's title
     */
    val fragmentTitle: String

    /**
     * Should I show Back button
     */
    val canBack: Boolean
        get() = false

    /**
     * Menu items
     */
    val menu: Array<MenuItemDescriptor>
        get() = emptyArray()
}
