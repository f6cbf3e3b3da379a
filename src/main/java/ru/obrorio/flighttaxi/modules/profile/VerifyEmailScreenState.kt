package ru.obrorio.flighttaxi.modules.profile

/**
 * Steps of the email verification sheet: entering the address, then the code sent to it.
 */
sealed class VerifyEmailScreenState {
    object EnterEmail : VerifyEmailScreenState()

    /**
     * codeTtl is the wait in seconds before another code can be asked for.
     */
    class EnterCode(email: String, val codeTtl: Int) : VerifyEmailDataHolder(email, codeTtl)
}

/**
 * What the code screen shows: the address the code went to and the seconds before a resend.
 */
open class VerifyEmailDataHolder(val email: String, val ttl: Int) : VerifyEmailScreenState()
