/*
 * Menu item data: a title, a per-Context action view factory and a callback.
 */
package ru.obrorio.flighttaxi.navigation

import android.content.Context
import android.view.View

class MenuItemDescriptor(
    val itemTitle: String,
    val itemActionView: (Context) -> View,
    val callback: () -> Unit
)
