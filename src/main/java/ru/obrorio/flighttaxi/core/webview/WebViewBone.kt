/*
 * Holds a page URL and supplies a factory that creates WebViewFragment.
 */
package ru.obrorio.flighttaxi.core.webview

import pro.sollarex.bones.Phalanx

class WebViewBone(
	val url: String
) : Phalanx() {
	override val seed: () -> WebViewFragment = { WebViewFragment() }
}
