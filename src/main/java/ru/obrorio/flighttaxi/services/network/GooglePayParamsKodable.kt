/*
 * Converts GooglePayParams to and from JSON through the kodable library's JsonReader and
 * JsonWriter. readValue walks the object's keys and stores each known field in a nullable local.
 * It skips unknown keys, so the order of keys in the input does not matter. It then checks that
 * all five fields were found before building the instance. writeValue emits one property
 * descriptor per field and hands nested values to their own kodables, such as
 * GooglePayMerchantInfoKodable and the list form of GooglePayAllowedMethodKodable.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object GooglePayParamsKodable: IKodable<GooglePayParams> {

    override fun readValue(reader: JsonReader): GooglePayParams {

        // create temp vars to gather data from json
        var apiVersion: Int? = null
        // A key missing from the input leaves its local null, and the checks after the loop catch
        // that.
        var apiVersionMinor: Int? = null
        var merchantInfo: GooglePayMerchantInfo? = null
        var allowedPaymentMethods: List<GooglePayAllowedMethod>? = null
        var transactionInfo: TransactionInfo? = null


        // when we start parsing, the reader should point to start of the object
        // iterate fields from the object
        reader.iterateObject { key ->

            // gather field data, skip unknown properties

            when (key) {
                "apiVersion" -> {
                    // A repeated key overwrites the earlier value, so the last occurrence in the
                    // JSON wins.
                    apiVersion = IntKodable.readValueOrNull(reader)
                }
                "apiVersionMinor" -> {
                    apiVersionMinor = IntKodable.readValueOrNull(reader)
                }
                "allowedPaymentMethods" -> {
                    // The .list form of the element kodable decodes the whole array for this one
                    // field.
                    allowedPaymentMethods = GooglePayAllowedMethodKodable.list.readValueOrNull(reader)
                }
                "merchantInfo" -> {
                    merchantInfo = GooglePayMerchantInfoKodable.readValueOrNull(reader)
                }
                "transactionInfo" -> {
                    transactionInfo = TransactionInfoKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }

        }

        // Every field is required; each is checked here, with its name and the owning class name,
        // so the !! calls below only run after all five have passed propertyAssert.
        propertyAssert(apiVersion, "apiVersion", GooglePayParams::class.qualifiedName)
        propertyAssert(apiVersionMinor, "apiVersionMinor", GooglePayParams::class.qualifiedName)
        propertyAssert(merchantInfo, "merchantInfo", GooglePayParams::class.qualifiedName)
        propertyAssert(allowedPaymentMethods, "allowedPaymentMethods", GooglePayParams::class.qualifiedName)
        propertyAssert(transactionInfo, "transactionInfo", GooglePayParams::class.qualifiedName)

        // use !! operator because we asserted its not null
        return GooglePayParams(
            apiVersion!!,
            apiVersionMinor!!,
            merchantInfo!!,
            allowedPaymentMethods!!,
            transactionInfo!!
        )


    }

    /**
     * Output order is fixed: apiVersion, apiVersionMinor, merchantInfo, allowedPaymentMethods,
     * transactionInfo, whatever order the input had.
     */
    override fun writeValue(writer: JsonWriter, instance: GooglePayParams) {
        writer.iterateObject(
            // for every POJO's field add one property descriptor
            // inside descriptor write code which should write this POJO field into json

            objectProperty("apiVersion", instance.apiVersion) { IntKodable.writeValue(this, instance.apiVersion) },
            objectProperty("apiVersionMinor", instance.apiVersionMinor) { IntKodable.writeValue(this, instance.apiVersionMinor) },
            objectProperty("merchantInfo", instance.merchantInfo) { GooglePayMerchantInfoKodable.writeValue(this, instance.merchantInfo) },
            objectProperty("allowedPaymentMethods", instance.allowedPaymentMethods) { GooglePayAllowedMethodKodable.list.writeValue(this, instance.allowedPaymentMethods) },
            objectProperty("transactionInfo", instance.transactionInfo) { TransactionInfoKodable.writeValue(this, instance.transactionInfo) },
        )
    }
}
