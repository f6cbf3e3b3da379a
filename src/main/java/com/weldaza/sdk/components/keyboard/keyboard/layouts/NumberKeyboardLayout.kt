/*
 * Builds a four-row numeric keypad: three rows holding digits 1 to 9, then a bottom row whose keys
 * depend on the inherited showDoneButton and hasNextFocus flags. createRows sets textSize before
 * any button is created, then wraps each list of button views with createRow and returns the rows
 * top to bottom.
 */
package com.weldaza.sdk.components.keyboard.keyboard.layouts

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.weldaza.sdk.components.keyboard.keyboard.controllers.KeyboardController

internal class NumberKeyboardLayout(context: Context, controller: KeyboardController? = null)
    : KeyboardLayout(context = context, controller = controller) {

    override fun createRows(): List<LinearLayout> {
        // Assigned ahead of every createButton call below, so all keys in this layout are created
        // after the size change.
        textSize = 22f

        var rowFirst = mutableListOf<View>()
        rowFirst.add(createButton("1", percent  = 0.2f, number = '1'))
        rowFirst.add(createButton("2", percent = 0.2f,number ='2'))
        rowFirst.add(createButton("3", percent = 0.2f,number = '3'))

        var rowSecond = mutableListOf<View>()
        rowSecond.add(createButton("4", percent  = 0.2f, number = '4'))
        rowSecond.add(createButton("5", percent = 0.2f,number ='5'))
        rowSecond.add(createButton("6", percent = 0.2f,number = '6'))

        var rowThird = mutableListOf<View>()
        rowThird.add(createButton("7", percent  = 0.2f, number = '7'))
        rowThird.add(createButton("8", percent = 0.2f,number ='8'))
        rowThird.add(createButton("9", percent = 0.2f,number = '9'))

        var rowSpecial = mutableListOf<View>()
        // With the done button shown, the bottom row reads backspace, 0, then Next when another
        // field can take focus or Done otherwise.
        if (showDoneButton) {
            rowSpecial.add(createButton("⌫", percent = 0.2f, key = KeyboardController.SpecialKey.BACKSPACE))
            rowSpecial.add(createButton("0", percent = 0.2f, number = '0'))
            if (hasNextFocus) {
                rowSpecial.add(createButton("Next", percent = 0.2f, key = KeyboardController.SpecialKey.NEXT))
            } else {
                rowSpecial.add(createButton("Done", percent = 0.2f, key = KeyboardController.SpecialKey.DONE))
            }
        } else {

            // Without it, the bottom row changes: a blank-labelled key on the left that still
            // sends DONE, 0 in the middle and backspace on the right.
            rowSpecial.add(createButton(" ", percent = 0.2f, key = KeyboardController.SpecialKey.DONE))
            rowSpecial.add(createButton("0", percent = 0.2f, number = '0'))
            rowSpecial.add(createButton("⌫", percent = 0.2f, key = KeyboardController.SpecialKey.BACKSPACE))
        }

        // The order of these adds is the on-screen order, top to bottom.
        var rows = mutableListOf<LinearLayout>()
        rows.add(createRow(rowFirst))
        rows.add(createRow(rowSecond))
        rows.add(createRow(rowThird))
        rows.add(createRow(rowSpecial))

        return rows
    }

}
