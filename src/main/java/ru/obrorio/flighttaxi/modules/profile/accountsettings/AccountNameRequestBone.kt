package ru.obrorio.flighttaxi.modules.profile.accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrNull

import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.modules.profile.EditAccountSettingsBone
import ru.obrorio.flighttaxi.modules.profile.EditAccountType
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.network.editProfileNameOperation
import ru.obrorio.flighttaxi.services.network.models.req.EditProfileNameRequest
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.profile.UserService

/**
 * Which fields the name prompt asks for: the name alone, or the email as well.
 */
enum class AccountNameRequestContentType {
    nameOnly,
    emailName,
}

/**
 * The prompt for a user without a name; it asks for the email too while the profile has none.
 */
class AccountNameRequestBone(val user: Profile) : ContextedPhalanx(), KodeinGlobalAware {
    override val seed: () -> AccountNameRequestBottomSheet = { AccountNameRequestBottomSheet() }

    private val userService: UserService by instance()

    val type: AccountNameRequestContentType
        get() = if (user.email.isNullOrEmpty() && user.emailUnconfirmed.isNullOrEmpty())
            AccountNameRequestContentType.emailName
        else
            AccountNameRequestContentType.nameOnly

    /**
     * Saves the name; a given email then goes on to the verification sheet, which sends its code.
     */
    suspend fun save(name: String, email: String) {
        editProfileNameOperation(EditProfileNameRequest(name, null)).run().getOrNull() ?: return
        userService.refreshUser()
        withContext(Dispatchers.Main) {
            if (email.isNotBlank()) {
                val emailBone = EditAccountSettingsBone(EditAccountType.AccountEmail, user)
                present(emailBone)
                emailBone.verifyEmail(email)
            }
            dismiss()
        }
    }
}

class AccountNameRequestBottomSheet : FullScreenMiraiBottomSheetDialogFragment<AccountNameRequestBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AccountNameRequestContent(Modifier.fillMaxSize(), bone.type) { name, email -> bone.save(name, email) }
            }
        }
}
