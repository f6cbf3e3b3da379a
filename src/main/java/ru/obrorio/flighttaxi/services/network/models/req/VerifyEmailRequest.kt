/*
 * Pairs a code with its hash; Out renames codeHash to code_hash.
 */
package ru.obrorio.flighttaxi.services.network.models.req

class VerifyEmailRequest(
    val codeHash: String,
    val code: String
) {

    inner class Out {
        val code_hash = this@VerifyEmailRequest.codeHash
        val code = this@VerifyEmailRequest.code
    }
}
