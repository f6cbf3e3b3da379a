/*
 * Parses one environment entry from a JSON object into RemoteConfigEnv. Keys may arrive in any
 * order. Each value is read into a nullable local: string values go through StringKodable, the
 * path through its list form and the nested appId object through RemoteConfigAppIdKodable. Unknown
 * keys are skipped, so extra fields in the JSON are ignored. Only after the whole object has been
 * read does propertyAssert check all seven fields, and then they are unwrapped into the
 * constructor.
 */
package ru.obrorio.flighttaxi.core.config

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object RemoteConfigEnvKodable: IKodable<RemoteConfigEnv>
{
	override fun readValue(reader: JsonReader): RemoteConfigEnv
	{
		var title: String? = null
		var baseUrl: String? = null
		var path: List<String>? = null
		var appId: RemoteConfigAppId? = null
		var dynamicLinkUrl: String? = null
		var searchLinkAuthority: String? = null
		var supportUrl: String? = null
		
		// Each branch consumes the value of its key, by reading it or by skipValue, so the reader
		// moves on to the next key. When a key appears twice, the last value read is kept.
		reader.iterateObject { key ->
			when(key)
			{
				"title" -> title = StringKodable.readValueOrNull(reader)
				"baseUrl" -> baseUrl = StringKodable.readValueOrNull(reader)
				"path" -> path = StringKodable.list.readValueOrNull(reader)
				"appId" -> appId = RemoteConfigAppIdKodable.readValueOrNull(reader)
				"dynamicLinkUrl" -> dynamicLinkUrl = StringKodable.readValueOrNull(reader)
				"searchLinkAuthority" -> searchLinkAuthority = StringKodable.readValueOrNull(reader)
				"supportUrl" -> supportUrl = StringKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}
		
		// A field whose key never appeared is still null here, so these checks must come before
		// the !! unwraps.
		propertyAssert(title, "title", "ru.obrorio.flighttaxi.core.config.RemoteConfigEnv")
		propertyAssert(baseUrl, "baseUrl", "ru.obrorio.flighttaxi.core.config.RemoteConfigEnv")
		propertyAssert(path, "path", "ru.obrorio.flighttaxi.core.config.RemoteConfigEnv")
		propertyAssert(appId, "appId", "ru.obrorio.flighttaxi.core.config.RemoteConfigEnv")
		propertyAssert(dynamicLinkUrl, "dynamicLinkUrl", "ru.obrorio.flighttaxi.core.config.RemoteConfigEnv")
		propertyAssert(searchLinkAuthority, "searchLinkAuthority", "ru.obrorio.flighttaxi.core.config.RemoteConfigEnv")
		propertyAssert(supportUrl, "supportUrl", "ru.obrorio.flighttaxi.core.config.RemoteConfigEnv")
		
		return RemoteConfigEnv(
			title = title!!,
			baseUrl = baseUrl!!,
			path = path!!,
			appId = appId!!,
			dynamicLinkUrl = dynamicLinkUrl!!,
			searchLinkAuthority = searchLinkAuthority!!,
			supportUrl = supportUrl!!
		)
	}
}
