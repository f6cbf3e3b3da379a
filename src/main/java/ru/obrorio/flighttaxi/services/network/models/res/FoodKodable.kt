/*
 * Builds a Food from a JSON object. It copies each known key into a nullable local and skips
 * unknown keys, then checks the required fields before constructing the result. Only reading is
 * implemented here.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object FoodKodable: IKodable<Food>{

    override fun readValue(reader: JsonReader): Food {

        // Every local starts null so that a key missing from the JSON stays detectable, and keys
        // can arrive in any order.
        var f_id: String? = null
        var f_name: String? = null
        var f_description: String? = null
        var f_attributes: Map<String, String>? = null
        var f_images: List<String>? = null
        var f_iconMin: String? = null


        // If a key appears twice, the later value overwrites the earlier one.
        reader.iterateObject { name ->

            when (name) {
                "id" ->     f_id = StringKodable.readValueOrNull(reader)
                "name" ->   f_name = StringKodable.readValueOrNull(reader)
                "attributes" -> f_attributes = StringKodable.dictionary.readValueOrNull(reader)
                "description" ->    f_description = StringKodable.readValueOrNull(reader)
                "iconMin" -> f_iconMin =  StringKodable.readValueOrNull(reader)
                "images" ->    f_images = StringKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only id, name, description and attributes are checked, so images and iconMin may
        // legitimately remain null.
        propertyAssert(f_id, "id", "ru.obrorio.flighttaxi.services.network.models.res.Food")
        propertyAssert(f_name, "name", "ru.obrorio.flighttaxi.services.network.models.res.Food")
        propertyAssert(f_description, "description", "ru.obrorio.flighttaxi.services.network.models.res.Food")
        propertyAssert(f_attributes, "attributes", "ru.obrorio.flighttaxi.services.network.models.res.Food")

        // The non-null assertions depend on the four propertyAssert checks above covering exactly
        // these required fields.
        return Food(f_id!!, f_name!!, f_description!!, f_attributes!!, f_images, f_iconMin)

    }


}
