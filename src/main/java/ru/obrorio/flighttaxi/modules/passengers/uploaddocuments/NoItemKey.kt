/*
 * A key function that ignores its argument and always returns null.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

private object NoItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
