package ru.obrorio.flighttaxi.modules.dirrections

import android.os.Bundle
import android.view.View

import androidx.compose.ui.platform.ViewCompositionStrategy

import ru.obrorio.flighttaxi.databinding.FragmentDirectionBinding
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

/**
 * Фрагмент для экрана главной карты.
 *
 * Этот класс является потомком [BindingBaseFragment] и использует [FragmentDirectionBinding],
 * он включает в себя создание composeView, скрытие клавиатуры и
 * обработку динамической ссылки.
 *
 */
class DirectionFragment : BindingBaseFragment<DirectionBone, FragmentDirectionBinding>(
    FragmentDirectionBinding::inflate
) {
    /**
     * Устанавливает contentView и обрабатывает динамическую ссылку
     *
     * @param view  This is the view which is just about to be returned from onCreateView().
     * @param savedInstanceState Previously saved state of the fragment, if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class sets up binding and bone here, so both are used only after this call.
        super.onViewCreated(view, savedInstanceState)
        /**
         * set composable content
         *
         * АНАЛИТИКА!
         * В этом случае для отправки событий аналитики
         * нужно явно приводить (as) DirectionBone к экземпляру AnalyticsPhalanx
         */
        with(binding.composeView) {
            // Disposes the composition when the view tree lifecycle is destroyed, which keeps it
            // tied to the fragment view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DirectionContent(
                    dispatcher = bone as AnalyticsPhalanx,
                    searchFormState = bone.searchFormState,
                )
            }
        }
        // Closes any keyboard left open by the previous screen when the map view appears.
        bone.imm.hideSoftInputFromWindow(view.windowToken, 0)
        // The dynamic link is handled after the content is set, so its effects land on a built
        // screen.
        bone.handleDynamicLinkInfo()
    }

    override fun onResume() {
        super.onResume()
        // Sent in onResume, so the map-open event fires on every return to this screen, not only
        // on first creation.
        bone.sendMapScreenOpenAnalyticsEvent()
    }
}
