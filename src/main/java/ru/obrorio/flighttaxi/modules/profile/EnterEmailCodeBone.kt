/*
 * Runs an email confirmation screen: it keeps the current code hash, asks the server to resend a
 * code, and submits the code the user types. Both requests run in this object's own coroutine
 * scope and switch to the main dispatcher before touching the fragment, which is reached through
 * sibling. The hash starts from the constructor's code and is replaced after each successful
 * resend, so verification sends whichever hash was stored last.
 */
package ru.obrorio.flighttaxi.modules.profile

import android.os.CountDownTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.navigation.MenuItemDescriptor
import ru.obrorio.flighttaxi.navigation.NavigationStackPresentable
import ru.obrorio.flighttaxi.services.network.SendVerifyEmailCode
import ru.obrorio.flighttaxi.services.network.VerifyEmail
import ru.obrorio.flighttaxi.services.network.models.req.EmailRequest
import ru.obrorio.flighttaxi.services.network.models.req.VerifyEmailRequest
import ru.obrorio.flighttaxi.services.network.models.res.Code
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.ui.customviews.toolbarmenuviews.MenuActionView

class EnterEmailCodeBone(val email: String,
                         val code: Code,
                         val successCallback: () -> Unit) : ContextedPhalanx(), NavigationStackPresentable, KodeinGlobalAware, CoroutineScope by CoroutineScopeDelegate() {
    var timer: CountDownTimer? = null
    /**
     * Mutable copy so resendCode can swap in the hash from a fresh code.
     */
    private var codeHash = code.code
    override val seed = { EnterEmailCodeFragment() }
    override val fragmentTitle: String = getString(R.string.confirmation)
    override val menu: Array<MenuItemDescriptor> = arrayOf(
        MenuItemDescriptor("Сохранить", { MenuActionView(it, R.drawable.ic_accept) }, {})
    )
    private val userService: UserService by instance()

    fun resendCode() {
        launch {
            try {
                // Any failure here jumps to the catch below, leaving the previous hash in place.
                val res = SendVerifyEmailCode.call(EmailRequest(email)).getOrThrow()
                val code = res.value
                codeHash = code.code
                // If sibling is not an EnterEmailCodeFragment, the safe cast makes this a no-op.
                withContext(Dispatchers.Main) {
                    (sibling as? EnterEmailCodeFragment)?.checkTimeout(code.resend)
                }
            } catch (th: Throwable) {
                withContext(Dispatchers.Main) {
                    (sibling as? EnterEmailCodeFragment)?.showError()
                }
            }
        }
    }

    fun verifyEmail(code: String) {
        launch {
            try {
                // Order matters: verify, then refresh the user, then leave and notify. If
                // refreshUser throws, the screen stays open and shows an error even though the
                // code was accepted.
                VerifyEmail.call(VerifyEmailRequest(codeHash, code)).getOrThrow()
                userService.refreshUser()
                withContext(Dispatchers.Main) {
                    // goBack runs before successCallback, so the callback runs after this screen
                    // has left the stack.
                    goBack()
                    successCallback()
                }
            } catch (th: Throwable) {
                withContext(Dispatchers.Main) {
                    (sibling as? EnterEmailCodeFragment)?.showError()
                }
            }
        }
    }
}
