/*
 * Image-selection callback that deliberately ignores the name and images it receives.
 */
package ru.obrorio.flighttaxi.modules.purchase

internal object IgnoreImageSelection : (String, List<String>) -> Unit {
    override fun invoke(name: String, images: List<String>) {
        // Intentionally does nothing.
    }
}
