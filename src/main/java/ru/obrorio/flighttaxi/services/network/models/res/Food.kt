/*
 * Holds one food item; images and iconMin may be null, while the other fields are always present.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class Food(val id: String, val name:String, val description: String, val attributes: Map<String, String>, val images: List<String>?, val iconMin: String?) {

}
