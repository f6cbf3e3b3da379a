/*
 * Lists the two contexts, profile and billing, a template list can take.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

enum class SwiftTemplateListContext {
    profile,
    billing,
}
