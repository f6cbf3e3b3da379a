/*
 * Drives the invite-friend screen. seed builds InviteFriendFragment, and the link is read from
 * BringFriendLinkStorage. Each user action sends its analytics event, then copies the link, shares
 * it through a chooser or presents QrCodeBone. Sharing needs READ_CONTACTS. Without it, the bone
 * registers as a permission listener and requests the permission. Once granted, it opens the share
 * dialog and unregisters.
 */
package ru.obrorio.flighttaxi.modules.invitefriend

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import org.kodein.di.generic.instance
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.InviteFriendQrCodeClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.OpenInviteFriendScreenEvent
import ru.obrorio.flighttaxi.services.analytics.events.ReferralLinkCopyClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.ShareReferralLinkClickEvent

class InviteFriendBone : ContextedPhalanx(), IPermissionController.Listener {
    private val clipboardManager: ClipboardManager by instance()
    private val permissionController by instance<IPermissionController>()
    /**
     * Read again on every access, so it shows the latest fetched value. It is null until the first
     * fetch finishes.
     */
    val referralLink get() = BringFriendLinkStorage.referralLink

    override val seed: (() -> InviteFriendFragment) = { InviteFriendFragment() }

    fun sendOpenInviteFriendAnalyticsEvent() = analyticsService.sendEvent(OpenInviteFriendScreenEvent)

    private fun sendShareLinkAnalyticEvent() = analyticsService.sendEvent(ShareReferralLinkClickEvent)

    private fun sendLinkCopyClickEvent() = analyticsService.sendEvent(ReferralLinkCopyClickEvent)

    private fun sendQrCodeClickEvent() = analyticsService.sendEvent(InviteFriendQrCodeClickEvent)

    fun copyLinkToClipboard() {
        sendLinkCopyClickEvent()
        // The link serves as both the clip label and the clip text.
        val clipData = ClipData.newPlainText(referralLink, referralLink)
        clipboardManager.setPrimaryClip(clipData)

        AppNotificationController.showSuccessInfo(getString(R.string.bfscr_linkcopied_succmsg))
    }

    /**
     * Asks only when not yet granted. It does not register a listener, so a grant here opens the
     * share dialog only if shareInviteLink has already registered the bone.
     */
    fun requestPermission() {
        if (!permissionController.checkPermission(Manifest.permission.READ_CONTACTS)) {
            permissionController.requestReadContactsPermission()
        }
    }

    fun shareInviteLink() {
        // Sent before the permission check, so the click is counted even if permission is later
        // refused.
        sendShareLinkAnalyticEvent()
        when (permissionController.checkPermission(Manifest.permission.READ_CONTACTS)) {
            true -> showShareLinkDialog()
            false -> with(permissionController) {
                // Registered only on the not-granted branch. It is removed only in
                // permissionWasGranted.
                listener.addDelegate(this@InviteFriendBone)
                requestReadContactsPermission()
            }
        }
    }

    private fun showShareLinkDialog() {
        // Does nothing when no link has been fetched yet.
        val link = referralLink ?: return
        val message = context.getString(R.string.bfscr_sharebtmsht_joinmirai_txt, link)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity.
        context.startActivity(Intent.createChooser(intent, "Choose it").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun showQrCodeScreen() {
        sendQrCodeClickEvent()
        present(QrCodeBone())
    }

    override fun permissionWasGranted(permissionName: String) {
        // Other permissions are ignored. Any READ_CONTACTS grant while registered opens the
        // dialog, including one asked for through requestPermission.
        if (permissionName == Manifest.permission.READ_CONTACTS) {
            showShareLinkDialog()
            permissionController.listener.removeDelegate(this)
        }
    }
}
