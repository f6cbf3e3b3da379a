package ru.obrorio.flighttaxi

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.AppLaunchChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.akexorcist.screenshotdetection.ScreenshotDetectionDelegate
import contacts.core.Contacts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.statesstore.EmergencyPersister
import pro.sollarex.bones.statesstore.EmergencyPersisterInterface
import pro.sollarex.bones.ui.SpineNavigatorInterface
import pro.sollarex.bones.ui.delegates.NavigatorDelayedTransactions
import pro.sollarex.bones.ui.delegates.SpineNavigator
import pro.sollarex.bones.ui.helpers.ActivityAppRestartCleaner
import ru.obrorio.flighttaxi.core.SystemUiControllerWindowControl
import ru.obrorio.flighttaxi.core.broadcaster.Broadcaster
import ru.obrorio.flighttaxi.core.delegates.implementations.WithLoaderDelegate
import ru.obrorio.flighttaxi.core.delegates.interfaces.WithLoader
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.core.dialogs.permissions.PermissionsExplanationDialog
import ru.obrorio.flighttaxi.core.redux.OrderReducer
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.databinding.ActivityMainBinding
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.modules.dirrections.DirectionBone
import ru.obrorio.flighttaxi.modules.emptylegs.EmptyLegListBone
import ru.obrorio.flighttaxi.modules.map.LocationNotify
import ru.obrorio.flighttaxi.modules.orders.OrdersBone
import ru.obrorio.flighttaxi.modules.orders.actionWithCheckAircraftsStorages
import ru.obrorio.flighttaxi.modules.pincodeauth.UserInterractionTimer
import ru.obrorio.flighttaxi.modules.profile.LogoutProfileBone
import ru.obrorio.flighttaxi.modules.profile.ProfileScreenBone
import ru.obrorio.flighttaxi.modules.qrcode.DynamicLinkReceiver
import ru.obrorio.flighttaxi.modules.screenshotblocker.ShareScreenShotLinkBone
import ru.obrorio.flighttaxi.modules.splash.SplashBone
import ru.obrorio.flighttaxi.modules.supportchat.ContactsBone
import ru.obrorio.flighttaxi.navigation.BaseFingerNavigationBone
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.navigation.FingerNavigationBone
import ru.obrorio.flighttaxi.services.LocaleManager
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.models.req.Contact
import ru.obrorio.flighttaxi.services.notification.MarkPushNotificationService
import ru.obrorio.flighttaxi.services.notification.ReadPushNotificationService
import ru.obrorio.flighttaxi.services.profile.UserService

class RootActivity :
    AppCompatActivity(),
    SpineNavigatorInterface<RootBone>,
    EmergencyPersisterInterface<RootActivity>,
    ActivityAppRestartCleaner,
    WithLoader,
    ScreenshotDetectionDelegate.ScreenshotDetectionListener {

    companion object : KodeinGlobalAware {
        private val userService: UserService by instance()
        private val appSettingService: AppSettingsService by instance()

        /**
         * This is built once per process, on first access. The last tab is chosen from currentUser
         * at that moment, so a later login or logout does not swap ProfileScreenBone and
         * LogoutProfileBone here.
         */
        val mainBone by lazy {
            BottomNavigationWrist(
                FingerNavigationBone(DirectionBone(appSettingService)),
                FingerNavigationBone(OrdersBone()),
                FingerNavigationBone(EmptyLegListBone(false)),
                FingerNavigationBone(ContactsBone()),
                FingerNavigationBone(if (userService.currentUser != null) ProfileScreenBone() else LogoutProfileBone())
            )
        }

        private var blockTouches = false

        /**
         * Runs as the transaction setup for each fragment transaction. It raises blockTouches and
         * clears it 300 ms after the modal fragment first reaches onResume. The observer removes
         * itself on that first resume, so later resumes never touch the flag. If the fragment
         * never resumes, touches stay blocked.
         */
        val touchBlocker: (transaction : FragmentTransaction, modalFragment : Fragment) -> Unit = { transaction, modalFragment ->
            blockTouches=true
            modalFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    modalFragment.lifecycle.removeObserver(this)
                    // The job runs in the fragment's lifecycleScope. If the fragment is destroyed
                    // within the 300 ms, the job is cancelled and blockTouches stays true.
                    owner.lifecycleScope.launch {
                        delay(300)
                        withContext(Dispatchers.Main) {
                            blockTouches=false
                        }
                    }
                }
            })
        }

    }

    override fun clearFragments() {
        super.clearFragments()
    }

    private lateinit var binding: ActivityMainBinding
    private val spineNavigator = SpineNavigator<RootBone>(R.id.rootContainer)
    private val emergencyPersister = EmergencyPersister<RootActivity>()
    private val withLoaderDelegate = WithLoaderDelegate()
    private val screenshotDetectionDelegate: ScreenshotDetectionDelegate =
        ScreenshotDetectionDelegate(this, this)

    override fun onStart() {
        super.onStart()

        val contactsList = Contacts(this@RootActivity).broadQuery().find()
        println(contactsList)
        val contacts = contactsList.map { contact ->
            Contact.fromRawContact(
                contact.lookupKey,
                contact.rawContacts.first()
            )
        }
        // Detection only runs between onStart and onStop, so captures are reported only while the
        // activity is visible.
        screenshotDetectionDelegate.startScreenshotDetection()
    }

    override fun onStop() {
        super.onStop()
        screenshotDetectionDelegate.stopScreenshotDetection()
    }

    override fun onScreenCaptured(path: String) {
        // No screenshot analytic is sent while the screenshot-sharing screen is on top. The
        // denied-permission callback follows the same rule.
        if (bone.skull is ShareScreenShotLinkBone) return
        bone.sendScreenshotCaptureAnalytic()
    }

    override fun onScreenCapturedWithDeniedPermission() {
        if (bone.skull is ShareScreenShotLinkBone) return
        bone.sendScreenshotCaptureAnalytic()
    }

    override var transactionSetup: FragmentTransaction.(Fragment) -> Unit = touchBlocker

    override fun setManagerProvider(function: (() -> FragmentManager)?) {
        spineNavigator.setManagerProvider(function)
    }

    override fun getManagerProvider(): (() -> FragmentManager)? {
        return spineNavigator.getManagerProvider()
    }

    override var bone: RootBone
        set(value) {
            spineNavigator.bone = value
        }
        get() {
            return spineNavigator.bone
        }

    init {
        // The manager is given as a lambda, so supportFragmentManager is read when it is needed
        // rather than at construction time.
        setManagerProvider { supportFragmentManager }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.let { handleIntent(intent) }
        lifecycleScope.launch {
            // A referral coupon is only tried when the intent carried no parsed dynamic link. This
            // keeps a link from being handled twice.
            if (!handleDynamicLink(intent)) {
                bone.tryToAddCouponByReferralLink()
            }
        }
    }

    /**
     * The user is refreshed before any link is routed, so referral and order handling see current
     * account data. It returns true only when the receiver yields a dynamic link and parseLink
     * yields a holder. It returns false for a null intent, no link, a null dynamic link or an
     * unparsable link.
     */
    private suspend fun handleDynamicLink(intent: Intent?): Boolean {
        userService.refreshUser()
        return intent?.let {
            val hasLink = DynamicLinkReceiver.receiveLink(intent)
            if (hasLink != null) {
                val (dynamicLink, deepLink) = hasLink
                if (dynamicLink != null) {
                    val parsedLink = dynamicLink.parseLink(deepLink)
                    parsedLink?.let { dataHolder ->
                        when (dataHolder) {
                            is DynamicLinkDataHolder.ReferralLinkDataHolder ->
                                bone.handleReferralLink(deepLink, bone, true)
                            is DynamicLinkDataHolder.DownloadAppLinkDataHolder ->
                                bone.sendInstallAppAnalytic(this)
                            is DynamicLinkDataHolder.BringFriendLinkDataHolder ->
                                bone.handleBringFriendLink()
                            else -> bone.stateStore.dispatch(OrderReducer.SetDynamicLinkInfo(dataHolder))
                        }
                        true
                    }
                } else false
            } else false
        } ?: false
    }

    override fun onUserInteraction() {
        // Any touch or key restarts the inactivity timer before normal dispatch.
        UserInterractionTimer.resetTimer()
        super.onUserInteraction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        addLoaderView(window)
        SystemUiControllerWindowControl(window).makeStatusBarTransparent()
        setContentView(binding.root)

        binding.composeView.apply {
            // The composition is disposed when the view leaves the window, so it does not outlive
            // a recreated activity.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                PermissionsExplanationDialog(Modifier, bone.permissionDialogController)
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The in-app notification banner is hidden while a full-screen bottom sheet is
                    // the current sibling, even if the controller marks it visible.
                    AnimatedVisibility(
                        visible = AppNotificationController.notificationVisibilityState && bone.skull.sibling !is FullScreenMiraiBottomSheetDialogFragment,
                        enter = slideInVertically(),
                        exit = slideOutVertically()
                    ) {
                        rootActivityInfoPlate()
                    }

                }
            }
        }

        // If a bone tree was pinned in onSaveInstanceState, it is restored here and reattached to
        // this new activity instance. Otherwise a fresh tree starting at SplashBone is built.
        if (emergencyLoad(savedInstanceState, this)) {
            // attach the restored bone to this activity and activate it
            val root = bone
            // The getter and setter go through spineNavigator. Assigning the same bone back goes
            // through the setter again, and the sibling and isActive lines then bind it to this
            // activity.
            bone = root
            root.sibling = this
            bone.isActive = true
        } else {
            // Fragments restored by the system belong to a bone tree that could not be loaded, so
            // they are removed before the new tree is attached.
            savedInstanceState?.let { clearFragments() }

            bone = RootBone(
                BaseFingerNavigationBone(SplashBone()),
            )
            // attach the new bone to this activity and activate it
            val root = bone
            bone = root
            root.sibling = this
            bone.isActive = true
            refreshUI()
        }

        // This runs after a bone is attached in both branches, because the intent handlers read
        // bone.
        intent?.let { handleIntent(intent) }
        lifecycleScope.launch {
            Log.e("TEST", "try to handlew dynalick link")
            if (!handleDynamicLink(intent)) {
                bone.tryToAddCouponByReferralLink()
            }

            AppLaunchChecker.onActivityCreate(this@RootActivity)
        }
        bone.paymentSdkLauncher.registerPaymentSdkContract(this, bone)
        bone.permissionController.registerPermissionContract(this)
        onBackPressedDispatcher.addCallback {
            // processBack runs the lambda to show the toast when it wants a second press. The
            // activity finishes only when processBack returns true.
            if (bone.processBack {
                    Toast.makeText(
                        this@RootActivity,
                        resources.getString(R.string.backPressMessage),
                        Toast.LENGTH_LONG
                    ).show()
                }) {
                finish()
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        with(intent) {
            // Each extra is handled independently. A push may both be reported read by msg_id and
            // marked by id, and each network call runs in its own coroutine.
            extras?.let { extras ->
                val readMessageId = extras.getString("msg_id")
                readMessageId?.let { readGcmMessageId ->
                    lifecycleScope.launch {
                        ReadPushNotificationService.readMessage(readGcmMessageId)
                    }
                }
                val notificationId = extras.getString("id")
                notificationId?.let { pushNotificationId ->
                    lifecycleScope.launch {
                        MarkPushNotificationService.markPushNotification(pushNotificationId)
                    }
                }

                val fireBaseNotificationID = extras.getString("messageTitle")
                fireBaseNotificationID?.let {
                    bone.sendPushOpenEvent(it)
                }
            }

            // The chat key takes priority over "type", and the value is upper-cased, so "chat" and
            // "CHAT" match the same branch. Without either key, only the read, mark and push-open
            // steps above run. An unknown type is ignored.
            val nType =
                intent.extras?.getString("chat_notification_extra_key")?.uppercase()
                    ?: intent.extras?.getString("type")?.uppercase() ?: return

            when (nType) {
                "COUPON" -> {
                    bone.openCouponScreen()
                }
                "CHAT" -> {
                    bone.openChatBone()
                }
                "ALLEMPTYLEGS" -> {
                    bone.openEmptyLegsBoneWithUserLocation(intent)
                }
                "EMPTYLEG" -> {
                    bone.openEmptyLegsBone()
                }
                "EMPTYSUBSCRIPTION" -> {
                    bone.showEmptyLegSubscriptionBone()
                }
                "BRINGFRIEND" -> {
                    bone.showInviteFriendScreen()
                }
                "LOGIN" -> {
                    bone.presentLoginScreen()
                }
                "TOPUP" -> {
                    bone.handleTopUpNotification()
                }
                "PACKAGESDEALS" -> {
                    val eventId = intent.extras?.getString("eventId")
                    bone.handlePackagesDealsNotification(eventId)
                }
                "FILL" -> {
                    bone.openProfileBone()
                }
                "REGISTRATIONCAMPAIGN" -> {
                    val ref = intent.extras?.getString("ref")
                    bone.handleRegistrationCampaignNotification(ref)
                }
                "PROFILESETTINGSEMAIL" -> {
                    bone.showChangeEmailScreen()
                }
                "ORDER", "INVOICE" -> {
                    // Without an orderId, no screen is opened.
                    intent.extras?.getString("orderId")?.let { orderId ->
                        bone.openOrderBone(orderId)
                    }
                }
                "PASSENGERS" -> {
                    // Opening the order waits until actionWithCheckAircraftsStorages runs its
                    // block, so it is launched in a coroutine instead of inline.
                    lifecycleScope.launch {
                        actionWithCheckAircraftsStorages {
                            intent.extras?.getString("orderId")?.let { orderId ->
                                bone.openOrderBone(orderId, intent.extras?.getString("orderLegId"))
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * While blockTouches is set, every touch is reported as consumed and never reaches a view.
     * This stops taps landing on a modal fragment during its transition. The flag is shared by the
     * companion object, so it covers all instances of this activity.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return blockTouches || super.dispatchTouchEvent(ev)
    }

    override fun attachBaseContext(newBase: Context) {
        preventFontSizeScale(newBase)
        super.attachBaseContext(newBase)
    }

    override fun onResume() {
        super.onResume()
        // The pin made for a possible recreation is no longer needed once the activity is visible
        // again.
        emergencyUnpin()

        //resetting timer
        UserInterractionTimer.resetTimer()

        // Navigator transactions queued while the activity could not commit are run now that it is
        // resumed.
        NavigatorDelayedTransactions.executePendingTransactions()
    }

    override val containerId get() = spineNavigator.containerId

    /**
     * The font scale is forced to 1, so the system font-size setting cannot resize the layout. The
     * app locale is applied to the same configuration. Both must be set before
     * super.attachBaseContext for applyOverrideConfiguration to take effect.
     */
    private fun preventFontSizeScale(context: Context?) {
        val currentConfiguration = context?.resources?.configuration
        val configuration = Configuration(currentConfiguration).apply {
            fontScale = 1F
        }

        LocaleManager.overrideSystemLanguage(configuration)
        applyOverrideConfiguration(configuration)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The pin is written after super, so the bone tree is stored alongside the framework
        // state. emergencyLoad reads it in onCreate.
        emergencyPin(outState)
    }

    override fun onDestroy() {
        // These steps run before super.onDestroy, while bone is still usable.
        Kodein.global.direct.instance<AnalyticsService>().destroy()
        bone.stopUpdateLocation()
        super.onDestroy()
        // The bone is marked inactive and handed to saveBones, which sets it back as this
        // activity's bone.
        with(bone) {
            isActive = false
            saveBones { it.bone = this }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked. An empty result, such as a cancelled request, or a
        // denial is ignored. Request code 500 notifies LocationNotify listeners. Code 505 calls
        // cameraPermissionWasGranted on CameraNotify listeners. Code 501 calls
        // writeStoragePermissionWasGranted on WriteStorageNotify listeners. Any other code is
        // ignored.
        when (grantResults.firstOrNull()) {
            PackageManager.PERMISSION_GRANTED -> when (requestCode) {
                500 -> {
                    Broadcaster.notify(LocationNotify::class) {}
                }
                505 -> {
                    Broadcaster.notify(CameraNotify::class) {
                        cameraPermissionWasGranted()
                    }
                }
                501 -> {
                    Broadcaster.notify(WriteStorageNotify::class) {
                        writeStoragePermissionWasGranted()
                    }
                }
            }
            else -> Unit
        }
    }

    override fun addLoaderView(viewGroup: ViewGroup) {
        withLoaderDelegate.addLoaderView(viewGroup)
    }

    override fun addLoaderView(window: Window) {
        withLoaderDelegate.addLoaderView(window)
    }

    override fun hideLoader() {
        withLoaderDelegate.hideLoader()
    }

    override fun isLoading(): Boolean {
        return withLoaderDelegate.isLoading()
    }

    override fun showLoader() {
        withLoaderDelegate.showLoader()
    }

    override fun emergencyLoad(
        savedInstanceState: Bundle?,
        instance: RootActivity
    ): Boolean =
        emergencyPersister.emergencyLoad(savedInstanceState, instance)

    override fun emergencyPin(outState: Bundle) {
        emergencyPersister.emergencyPin(outState)
    }

    override fun emergencyUnpin() {
        emergencyPersister.emergencyUnpin()
    }

    override fun saveBones(block: (RootActivity) -> Unit) {
        emergencyPersister.saveBones(block)
    }

    override fun <V : Bone> link(bone: V) {
        spineNavigator.link(bone)
    }

    override fun onBoneChanged() {
        spineNavigator.onBoneChanged()
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        spineNavigator.onBoneStateChange(state)
    }

    override fun onRefresh() {
        spineNavigator.onRefresh()
    }

    override fun processBackPress(): Boolean {
        return spineNavigator.processBackPress()
    }

    override fun refreshUI() {
        spineNavigator.refreshUI()
    }
}
