/*
 * Builds a ResponseWithValue from a JSON object in which value is the only key it reads.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object ResponseWithValueKodable: IKodable<ResponseWithValue> {
    override fun readValue(reader: JsonReader): ResponseWithValue {
        var value: String? = null
        // Keys other than value are skipped, and a repeated value key overwrites the earlier one.
        reader.iterateObject { key ->
            when (key) {
                //*** Properties **/
                "value" -> value = StringKodable.readValueOrNull(reader)
                //*** /Properties **/

                else -> reader.skipValue()
            }
        }
            value.propertyAssert("value", "ru.obrorio.flighttaxi.services.network.ResponseWithValue")
        // For {"value":"ok","code":1} this returns ResponseWithValue("ok"); a missing or null
        // value is still null at this point.
        return ResponseWithValue(value!!)
    }
}
