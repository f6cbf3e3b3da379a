/*
 * Turns SuggestType enum values into JSON strings by their constant name and back, and exposes
 * that serializer through an extension on the enum's KClass.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import kotlin.reflect.KClass

object SuggestTypeKodable : IKodable<SuggestType> {
    override fun readValue(reader: JsonReader): SuggestType {
        // valueOf is case-sensitive and throws IllegalArgumentException when the string matches no
        // constant name.
        return SuggestType.valueOf(reader.readString())

    }

    override fun writeValue(writer: JsonWriter, instance: SuggestType) {
        writer.writeString(instance.name)
    }
}

/**
 * KClass generics are erased on the JVM, so a distinct JVM name keeps this kodable() from clashing
 * with same-named extensions for other types.
 */
@JvmName("SuggestTypeKodable_kodable")
fun KClass<SuggestType>.kodable(): IKodable<SuggestType> = SuggestTypeKodable
