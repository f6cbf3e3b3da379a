package ru.obrorio.flighttaxi.modules.profile.accountsettings

/**
 * A row of the account data card; title is the value shown, null when there is none yet.
 */
sealed class AccountMenuItemType {
    abstract val title: String?

    class NameMenuItem(name: String?) : AccountMenuItemType() {
        override val title: String? = name
    }

    /**
     * A verified address is shown before an unconfirmed one.
     */
    class EmailMenuItem(val unverifiedEmail: String?, val verifiedEmail: String?) : AccountMenuItemType() {
        override val title: String? = verifiedEmail ?: unverifiedEmail
    }
}
