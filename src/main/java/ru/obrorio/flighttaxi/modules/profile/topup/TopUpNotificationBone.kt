/*
 * Bone that seeds the top-up notification bottom sheet, opens the replenish-account flow on
 * request and removes itself when its Primacy state turns false.
 */
package ru.obrorio.flighttaxi.modules.profile.topup

import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.Primacy
import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.modules.purchase.ReplenishAccountBone

/**
 * @see TopUpNotificationBottomSheetFragment
 */
internal class TopUpNotificationBone : Phalanx() {

    override val seed = { TopUpNotificationBottomSheetFragment() }

    /**
     * Дисмиссим топ ап ноотификэйшен при переходе на экран пополнения счета
     */
    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        (state as? Primacy)?.let {
            // Only a Primacy value of false dismisses; true and other state types are ignored.
            if (!it.value) dismiss(this)
        }
    }

    fun presentTopUpScreen() {
        present(ReplenishAccountBone())
    }
}
