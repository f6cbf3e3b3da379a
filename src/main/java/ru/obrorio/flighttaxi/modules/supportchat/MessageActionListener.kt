/*
 * Callback through which a chat message asks to open an image URL.
 */
package ru.obrorio.flighttaxi.modules.supportchat

interface MessageActionListener {
    fun openImage(url: String)
}
