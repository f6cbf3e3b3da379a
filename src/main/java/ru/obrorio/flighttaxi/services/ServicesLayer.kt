package ru.obrorio.flighttaxi.services

import android.app.Application
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

import pro.sollarex.astaroth.MemoryLogger

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.delegates.interfaces.PaymentSdkLauncher
import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.core.utils.controllers.BannerController
import ru.obrorio.flighttaxi.core.utils.controllers.MainScreenBannerController
import ru.obrorio.flighttaxi.modules.pincodeauth.crypto.CryptoService
import ru.obrorio.flighttaxi.modules.pincodeauth.service.PinCodeService
import ru.obrorio.flighttaxi.modules.profile.accountsettings.controllers.AccountNameEmailRequestController
import ru.obrorio.flighttaxi.modules.purchase.datasources.IEmptyLegAdvertDataSource
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.IRouteDelegate
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.contats.ContactUploadRepository
import ru.obrorio.flighttaxi.services.contats.ContactsProvider
import ru.obrorio.flighttaxi.services.links.ShareLinkGenerator
import ru.obrorio.flighttaxi.services.location.LocationService
import ru.obrorio.flighttaxi.services.messaging.MessagingService
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachabilityService
import ru.obrorio.flighttaxi.services.notification.NotificationService
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.providers.ImageLoaderProvider
import ru.obrorio.flighttaxi.services.pushtokens.PushTokenSenderService
import ru.obrorio.flighttaxi.services.repositories.airports.IAirportsRepository
import ru.obrorio.flighttaxi.services.repositories.deals.IDealsRepository
import ru.obrorio.flighttaxi.services.repositories.swift.SwiftTemplateRepository
import ru.obrorio.flighttaxi.services.storages.PersonsDocumentStorage
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.nearByLocation.LocationDataSource
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.IRecentSearchDataSource
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext

/**
 * Binds every service the app resolves: the application and its system services, then the app's
 * services through their factories and bindings. Singletons are made on first lookup.
 */
internal object ServicesLayer : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) = with(builder) {
        // The application and its context (tagged App). An untagged Context is the application
        // too: Kodein resolves it to the Application binding, its only untagged subtype (a
        // second untagged Context binding would make that lookup ambiguous).
        bind<Application>() with provider { App.shared }
        bind<Context>(App) with provider { App.shared.applicationContext }
        bind<SharedPreferences>() with singleton {
            App.shared.getSharedPreferences("${App.shared.packageName}_preferences", Context.MODE_PRIVATE)
        }
        bind<PackageInfo>() with singleton(creator = PackageInfoBinding)
        bind<ConnectivityManager>() with provider { App.shared.getSystemService(ConnectivityManager::class.java)!! }
        bind<InputMethodManager>() with provider { App.shared.getSystemService(InputMethodManager::class.java)!! }
        bind<NotificationManager>() with provider { App.shared.getSystemService(NotificationManager::class.java)!! }
        bind<ClipboardManager>() with provider { App.shared.getSystemService(ClipboardManager::class.java)!! }

        // Settings, configuration and the API.
        bind<AppSettingsService>() with singleton(creator = AppSettingsServiceFactory)
        Bind(TT(IEnvoironmentRepositoryTypeReference())) with singleton(creator = MiraiEnvoironmentRepositoryBinding)
        Bind(TT(RemoteConfigTypeReference())) with singleton(creator = RemoteConfigBinding)
        Bind(TT(ApiServiceTypeReference())) with singleton(creator = ApiServiceBinding)
        Bind(TT(MemoryLoggerTypeReference())) with singleton(creator = MemoryLoggerBinding)

        // Analytics.
        Bind(TT(MixPanelInstanceProviderTypeReference())) with singleton(creator = MixPanelInstanceProviderBinding)
        Bind(TT(AnalyticsServiceTypeReference())) with singleton(creator = MixpanelAnalyticsServiceBinding)

        // The user, the PIN code and push tokens.
        bind<UserService>() with singleton(creator = UserServiceImplFactory)
        bind<CryptoService>() with singleton(creator = CryptoServiceImplFactory)
        bind<PinCodeService>() with singleton(creator = PinCodeServiceImplFactory)
        Bind(TT(PushTokenSenderServiceTypeReference())) with singleton(creator = PushTokenSenderBinding)
        bind<AccountNameEmailRequestController>() with singleton(creator = AccountNameEmailRequestControllerFactory)

        // Permissions, network, location and notifications.
        bind<IPermissionDialogController>() with singleton(creator = PermissionsDialogControllerFactory)
        bind<IPermissionController>() with singleton(creator = PermissionControllerFactory)
        bind<NetworkReachabilityService>() with singleton(creator = NetworkReachabilityServiceImplFactory)
        bind<LocationService>() with singleton(creator = LocationServiceImplFactory)
        bind<NotificationService>() with singleton(creator = NotificationServiceImplFactory)
        bind<PaymentSdkLauncher>() with singleton(creator = PaymentSdkLauncherFactory)

        // Search, routes and offers.
        bind<IAirportsRepository>() with singleton(creator = AirportsRepositoryFactory)
        bind<IRouteDelegate>() with singleton(creator = RouteDelegateFactory)
        bind<LocationDataSource>() with singleton(creator = NearByLocationDataSourceFactory)
        bind<IRecentSearchDataSource>(RecentSearchDataSourceContext.firstPoint) with singleton(creator = FirstPointRecentSearchDataSourceBinding)
        bind<IRecentSearchDataSource>(RecentSearchDataSourceContext.otherPoint) with singleton(creator = OtherPointsRecentSearchDataSourceFactory)
        bind<IRecentSearchDataSource>(RecentSearchDataSourceContext.emptyLegsFirstPoint) with singleton(creator = EmptyLegsFirstPointRecentSearchDataSourceFactory)
        bind<IRecentSearchDataSource>(RecentSearchDataSourceContext.emptyLegsOtherPoint) with singleton(creator = EmptyLegsOtherPointRecentSearchDataSourceFactory)
        bind<IDealsRepository>() with singleton(creator = DealsRepositoryFactory)
        bind<IEmptyLegAdvertDataSource>() with singleton(creator = EmptyLegAdvertDataSourceFactory)
        bind<BannerController>(MainScreenBannerController.TAG) with singleton(creator = MainScreenBannerControllerFactory)

        // Passengers, payments, images and sharing.
        bind<PersonsDocumentStorage>() with singleton(creator = PersonDocumentsStorageFactory)
        bind<SwiftTemplateRepository>() with singleton(creator = SwiftTemplateRepositoryBinding)
        bind<ImageLoaderProvider>() with singleton(creator = DocumentImageLoaderProviderFactory)
        Bind(TT(PicassoProviderTypeReference())) with singleton(creator = PicassoProviderBinding)
        Bind(TT(ProfileAvatarLoaderProviderTypeReference())) with singleton(creator = ProfileAvatarLoaderProviderBinding)
        bind<ShareLinkGenerator>() with singleton(creator = ShareLinkGeneratorFactory)
        bind<MessagingService>() with singleton(creator = WhatsAppMessagingServiceFactory)

        // Support chat and contacts.
        Bind(TT(IChatSessionControllerTypeReference())) with singleton(creator = ChatSessionControllerBinding)
        bind<ContactsProvider>() with singleton(creator = ContactsProviderFactory)
        bind<ContactUploadRepository>() with singleton(creator = ContactUploadRepositoryFactory)
    }
}
