/*
 * Shows the bone's error message in a Compose sheet whose close button dismisses the bone.
 */
package ru.obrorio.flighttaxi.modules.details.couponBottomSheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.ui.customviews.profile.coupons.FailureAdditionSheetContent

class CouponErrorBottomSheet : BasedBottomSheetDialogFragment<CouponErrorBone>() {

    override val styleId: Int? =
        R.style.WhiteBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so the composition is
        // released when the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            // The id is resolved during composition; an id that is not a string resource makes
            // getString throw Resources.NotFoundException.
            val errorText = resources.getString(bone.errorTextResId)
            FailureAdditionSheetContent(
                errorText = errorText,
                closeClick = { bone.dismiss() }
            )
        }
    }
}
