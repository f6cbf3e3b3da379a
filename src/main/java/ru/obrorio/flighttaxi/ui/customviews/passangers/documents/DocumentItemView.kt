/*
 * Shows one fixed 55dp row with a document's type name and number. Tapping the row opens
 * AddDocumentBone for that passport and its type, and the given callback runs when that bone
 * invokes its callback.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers.documents

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import pro.sollarex.bones.BoneSibling
import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.core.extensions.dp
import ru.obrorio.flighttaxi.databinding.ViewDocumentItemBinding
import ru.obrorio.flighttaxi.services.network.models.res.Passport

class DocumentItemView(
    context: Context,
    val passport: Passport,
    val callback:() -> Unit
) : ConstraintLayout(context),
    BoneSibling<DocumentItemViewBone> {

    override var bone: DocumentItemViewBone = DocumentItemViewBone()

    private val binding = ViewDocumentItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            55.dp
        )
        this.bone = bone
        // Links the bone back to this view as its sibling.
        bone.sibling = this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The texts are filled each time the view is attached to a window, not once in init.
        binding.documentType.text = context.getString(passport.type.documentName)
        binding.documentNumber.text = passport.number

        setOnClickListener {
            bone.show(AddDocumentBone(passport, passport.type) {
                callback()
            })
        }
    }
}
