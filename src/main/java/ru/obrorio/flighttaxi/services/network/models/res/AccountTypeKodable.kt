/*
 * Serializes AccountType as a JSON string holding its constant name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object AccountTypeKodable: IKodable<AccountType> {
    /**
     * valueOf is case-sensitive and throws on an unknown name; there is no fallback here, unlike
     * the Attribute reader.
     */
    override fun readValue(reader: JsonReader): AccountType = AccountType.valueOf(reader.readString())

    override fun writeValue(writer: JsonWriter, instance: AccountType) {
        writer.writeString(instance.name)
    }
}
