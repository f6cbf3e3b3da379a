/*
 * Lists the account kinds, which AccountTypeKodable maps to and from their constant names.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class AccountType {
    Personal, Corporate
}
