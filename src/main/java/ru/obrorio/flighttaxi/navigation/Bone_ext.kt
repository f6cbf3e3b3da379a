/*
 * Forwards loader and notification calls from a Bone to the first Finger or Wrist found in the
 * bone itself, then its parents. Only that first match is tried: if there is none, or it is not
 * the navigation subtype, nothing runs and null is returned.
 */
package ru.obrorio.flighttaxi.navigation

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import ru.obrorio.flighttaxi.modules.pincodeauth.errors.AppNotification

fun Bone.showLoader(): Unit? =
    (arrayOf(this) + parents)
        .filterIsInstance<Finger>()
        .firstOrNull()
        ?.let { finger ->
            (finger as? FingerNavigationBone)?.showLoader()
        }

fun Bone.hideLoader(): Unit? =
    (arrayOf(this) + parents)
        .filterIsInstance<Finger>()
        .firstOrNull()
        ?.let { finger ->
            (finger as? FingerNavigationBone)?.hideLoader()
        }

fun Bone.showAppNotification(notification: AppNotification): Unit? =
    (arrayOf(this) + parents)
            .filterIsInstance<Wrist>()
            .firstOrNull()
            ?.let { wrist ->
                (wrist as? BottomNavigationWrist)?.showError(notification)
            }
