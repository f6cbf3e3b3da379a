package pro.sollarex.bones.ui.extensions

import android.view.Menu
import android.view.MenuItem

/**
 * Position of [item] in this menu, or -1.
 */
fun Menu.indexOf(item: MenuItem): Int = (0 until size()).firstOrNull { getItem(it) == item } ?: -1
