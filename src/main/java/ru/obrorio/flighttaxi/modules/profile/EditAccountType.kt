/*
 * Names which account field is being edited: the name or the email.
 */
package ru.obrorio.flighttaxi.modules.profile

enum class EditAccountType {
    AccountName,
    AccountEmail,
}
