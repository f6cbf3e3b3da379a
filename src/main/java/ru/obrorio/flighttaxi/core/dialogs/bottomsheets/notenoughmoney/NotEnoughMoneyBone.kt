/*
 * Holds the account and click callback for the not-enough-money bottom sheet, and its seed creates
 * the fragment that reads both.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.notenoughmoney

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneSibling
import pro.sollarex.bones.Phalanx
import ru.obrorio.flighttaxi.services.network.models.res.Account

class NotEnoughMoneyBone(
    val account: Account,
    val onClick: () -> Unit,
) : Phalanx() {
    override val seed: () -> BoneSibling<out Bone> = { NotEnoughMoneyBottomSheetFragment() }
}
