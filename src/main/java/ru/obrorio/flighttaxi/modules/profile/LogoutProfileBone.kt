package ru.obrorio.flighttaxi.modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.orders.LoginScreen
import ru.obrorio.flighttaxi.modules.profile.composecomponents.`ComposableSingletons$LogoutProfileContentKt`
import ru.obrorio.flighttaxi.modules.profile.devmenu.DeveloperMenuBone
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.profile.UserServiceImpl

/**
 * The profile tab of a guest: sign in, or open the developer menu. A signed-in user gets the
 * profile in its place.
 */
class LogoutProfileBone : ContextedPhalanx(), KodeinGlobalAware, UserServiceImpl.Listener {
    override val seed: () -> LogoutProfileFragment = { LogoutProfileFragment() }

    private val userService: UserService by instance()

    override fun onAdopted() {
        userService.multicast.addDelegate(this)
        super.onAdopted()
    }

    override fun onOrphaned() {
        userService.multicast.removeDelegate(this)
        super.onOrphaned()
    }

    override fun userWasChanged() {
        if (userService.currentUser != null) {
            (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Finger }?.replace(this, ProfileScreenBone(showNameRequestScreen = true))
        }
    }

    fun login() {
        present(RegistrationBone())
    }

    fun showDevMenu() {
        present(DeveloperMenuBone())
    }
}

class LogoutProfileFragment : BaseFragment<LogoutProfileBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                LogoutProfileContent(Modifier.fillMaxSize(), onLogin = bone::login, onDevMenu = bone::showDevMenu)
            }
        }
}

@Composable
fun LogoutProfileContent(modifier: Modifier, onLogin: () -> Unit, onDevMenu: () -> Unit) {
    Box(modifier = modifier) {
        LoginScreen(Modifier.fillMaxSize(), onLogin)
        OutlinedButton(
            onClick = onDevMenu,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(16.dp),
            content = `ComposableSingletons$LogoutProfileContentKt`.`lambda-1`
        )
    }
}
