/*
 * Parses a JSON object into RemoteConfigAppId by reading the ios and android string lists and
 * skipping any other key. Both values are gathered into nullable locals while the object is read,
 * and propertyAssert checks each one before it is unwrapped.
 */
package ru.obrorio.flighttaxi.core.config

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object RemoteConfigAppIdKodable: IKodable<RemoteConfigAppId>
{
	override fun readValue(reader: JsonReader): RemoteConfigAppId
	{
		var ios: List<String>? = null
		var android: List<String>? = null
		
		// A repeated key overwrites the earlier value, and a key absent from the object leaves its
		// local null.
		reader.iterateObject { key ->
			when(key)
			{
				"ios" -> ios = StringKodable.list.readValueOrNull(reader)
				"android" -> android = StringKodable.list.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}
		
		// These checks must stay ahead of the !! unwraps below.
		propertyAssert(ios, "ios", "ru.obrorio.flighttaxi.core.config.RemoteConfigAppId")
		propertyAssert(android, "android", "ru.obrorio.flighttaxi.core.config.RemoteConfigAppId")
		
		return RemoteConfigAppId(
			ios = ios!!,
			android = android!!
		)
	}
}
