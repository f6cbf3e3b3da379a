package ru.obrorio.flighttaxi.services.network.models.res

/**
 * Card networks. Their constant names are the JSON strings used by CreditCardTypeKodable.
 */
enum class CreditCardType {
    Unknown,
    Mir,
    Visa,
    Maestro,
    MasterCard,
    Discover,
    ChinaUnionPay,
    UEK
}
