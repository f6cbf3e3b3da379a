/*
 * Handles an incoming referral link: it pulls the ref out of the link, stores it in app settings,
 * then either adds the coupon at once for a signed-in user or leaves work in the root bone's
 * pendingAction to run later. The nearest Spine among the bone and its parents serves as the root.
 * The handler checks whether that Spine's Finger ends in a PushSkipBone to tell a launch from a
 * notification. Coupon requests run on the IO dispatcher, while screen changes and result sheets
 * run on Main. Success and error handling clear the stored ref and show a sheet after a 300 ms
 * pause.
 */
package ru.obrorio.flighttaxi.modules.qrcode

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.extensions.findWrist
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.core.utils.ReferralsDynamicLink
import ru.obrorio.flighttaxi.modules.CertificateError
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.details.couponBottomSheets.CouponErrorBone
import ru.obrorio.flighttaxi.modules.details.couponBottomSheets.CouponSuccessBone
import ru.obrorio.flighttaxi.modules.splash.PushSkipBone
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.storages.CouponStorage
import ru.obrorio.flighttaxi.ui.customviews.profile.coupons.ProfileCouponListBone

class ReferralLinkHandlerImpl : ReferralLinkHandler, KodeinGlobalAware {

    private val userService: UserService by instance()
    private val appSettingService: AppSettingsService by instance()

    override suspend fun handleReferralLink(link: Uri, bone: Bone, canChangeScreen: Boolean) {
        // Returns without any change when parseLink gives null or a link with no ref.
        val ref = ReferralsDynamicLink().parseLink(link)?.ref
            ?: return

        // The ref stays stored until handleSuccessResult or handleErrorResult sets it back to
        // null.
        appSettingService.referralsLink = ref

        val type = getReferralLinkType(ref)

        // The bone comes first and then its parents, so the closest Spine is the one picked.
        val bones = arrayOf(bone) + bone.parents
        val spineBone = bones.firstNotNullOfOrNull { it as? Spine }
        val fingerBone = spineBone?.vertebrae?.firstNotNullOfOrNull { it as? Finger }
        val pushSkipBone = fingerBone?.fingertip
        val isLaunchingFromNotification = pushSkipBone is PushSkipBone
        // Requires the nearest Spine to be a RootBone; a null or other Spine makes this cast
        // throw.
        val root = spineBone as RootBone

        if (userService.currentUser == null) {
            // link opened before onboarding was shown
            if (!appSettingService.onboardingWasShown) {
                // This is a two-stage action: the first call opens registration and swaps itself
                // for the coupon step. That second step clears pendingAction before adding the
                // coupon, so the root must invoke pendingAction twice.
                root.pendingAction = {
                    withContext(Dispatchers.Main) {
                        startAuthFlow(bone)
                    }
                    root.pendingAction = {
                        root.pendingAction = null
                        withContext(Dispatchers.IO) {
                            addCouponAndHandleResult(ref, bone, canChangeScreen)
                        }
                    }
                }

                return
            }

            // Outside a notification launch, registration opens now and only the coupon step is
            // deferred to the root's next pendingAction call.
            if (!isLaunchingFromNotification) {
                startAuthFlow(bone)
                root.pendingAction = {
                    withContext(Dispatchers.IO) {
                        addCouponAndHandleResult(ref, bone, canChangeScreen)
                    }
                }
            } else {
                root.pendingAction = {
                    withContext(Dispatchers.Main) {
                        startAuthFlow(bone)
                    }
                    root.pendingAction = {
                        root.pendingAction = null
                        withContext(Dispatchers.IO) {
                            addCouponAndHandleResult(ref, bone, canChangeScreen)
                        }
                    }
                }
            }
        } else {
            // A signed-in user with a link that is not ClientCoupon only gets the coupon list and
            // no coupon request.
            if (type != ReferralLinkType.ClientCoupon) {
                showProfileCouponsListScreen(bone)
                return
            }

            withContext(Dispatchers.IO) {
                val result = CouponStorage.addCouponByRef(ref)
                if (result.isSuccess) {
                    // On a notification launch, showing the result waits for the root to run
                    // pendingAction, which clears itself first so it runs once.
                    if (isLaunchingFromNotification) {
                        root.pendingAction = {
                            root.pendingAction = null
                            handleSuccessResult(bone, canChangeScreen)
                        }
                    } else {
                        // This is called from the IO context, but handleSuccessResult switches to
                        // Main itself.
                        handleSuccessResult(bone, canChangeScreen)
                    }
                }
                // A Result is either success or failure, so only one of these two branches fires.
                result.exceptionOrNull()?.let { throwable ->
                    Log.e("REFERRAL", "Error result")
                    if (isLaunchingFromNotification) {
                        root.pendingAction = {
                            root.pendingAction = null
                            handleErrorResult(throwable, bone, canChangeScreen)
                        }
                    } else {
                        handleErrorResult(throwable, bone, canChangeScreen)
                    }
                }
            }
        }
    }

    /**
     * The link type is worked out again from the ref, since only the ref string is carried into
     * the deferred action.
     */
    private suspend fun addCouponAndHandleResult(ref: String, bone: Bone, canChangeScreen: Boolean) {
        val type = getReferralLinkType(ref)
        if (type != ReferralLinkType.ClientCoupon) {
            withContext(Dispatchers.Main) {
                showProfileCouponsListScreen(bone)
            }

            return
        }

        val result = CouponStorage.addCouponByRef(ref)
        if (result.isSuccess) {
            withContext(Dispatchers.Main) {
                handleSuccessResult(bone, canChangeScreen)
            }
        }
        result.exceptionOrNull()?.let {
            withContext(Dispatchers.Main) {
                handleErrorResult(it, bone, canChangeScreen)
            }
        }
    }

    private suspend fun handleErrorResult(throwable: Throwable, bone: Bone, canChangeScreen: Boolean) {
        withContext(Dispatchers.Main) {
            appSettingService.referralsLink = null
            if (canChangeScreen) {
                showProfileCouponsListScreen(bone)
            }
            // The pause happens after the optional screen switch, so the sheet is presented only
            // after that change was requested.
            delay(300L)
            val cause = throwable.cause
            // Only a cause of type CertificateError shows a sheet; any other failure just clears
            // the ref and may switch the screen.
            if (cause is CertificateError) {
                bone.present(CouponErrorBone(cause.errorTextResId))
            }
        }
    }

    private suspend fun handleSuccessResult(bone: Bone, canChangeScreen: Boolean) {
        withContext(Dispatchers.Main) {
            appSettingService.referralsLink = null
            if (canChangeScreen) {
                showProfileCouponsListScreen(bone)
            }
            delay(300L)
            bone.present(CouponSuccessBone())
        }
    }

    private fun showProfileCouponsListScreen(bone: Bone) {
        // Open dialogs are closed only when the root's skull is not already the coupon list.
        if (bone.rootBone?.skull !is ProfileCouponListBone) {
            bone.rootBone?.closeAllDialogsIfNeeded()
        }

        // Without a wrist nothing is presented, although dialogs may already have been closed
        // above.
        val wrist = bone.findWrist() ?: return

        wrist.activeBoneIndex = 3
        bone.present(ProfileCouponListBone())
    }

    private fun startAuthFlow(bone: Bone) {
        bone.present(RegistrationBone())
    }
}
