/*
 * Base for a profile row of fixed height with an icon and a title that runs an action when tapped.
 * Subclasses supply the icon, title and action. The layout is inflated in the constructor, but
 * those three values are applied only in onAttachedToWindow, so subclass properties are not read
 * during the base constructor.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.BoneSibling
import ru.obrorio.flighttaxi.core.extensions.dp
import ru.obrorio.flighttaxi.databinding.ViewPaymentMethodBinding
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService

/**
 * Override this view to make clickable details container view.
 */
abstract class ProfileDetailsView : ConstraintLayout, BoneSibling<ProfileDetailBone>,
    KodeinGlobalAware {
    abstract val iconResId: Int
    abstract val titleResId: Int
    abstract val action : () -> Unit

    /**
     * Each view creates its own bone rather than sharing one.
     */
    override var bone: ProfileDetailBone = ProfileDetailBone()
    private val binding: ViewPaymentMethodBinding

    protected val analyticsService by instance<AnalyticsService>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewPaymentMethodBinding.inflate(
            LayoutInflater.from(context), this
        )
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, 46.dp
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.cardsIv.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
        binding.myCardsText.text = resources.getString(titleResId)

        // Each attach sets the listener again, replacing the previous one instead of stacking it.
        setOnClickListener { action.invoke() }
    }
}
