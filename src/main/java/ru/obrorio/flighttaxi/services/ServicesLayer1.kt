/*
 * Registers the app's dependency graph on a Kodein builder. It imports the Android module, adds a
 * per-request Application provider, then binds a long list of services, data holders, state
 * objects and data sources as singletons. Kodein creates each singleton the first time it is
 * retrieved, using the matching servicesLayer1Part creator, and keeps it for the builder's scope.
 * Lookups are keyed by type plus tag, so tagged bindings are reachable only when the caller passes
 * the same tag.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.utils.controllers.MainScreenBannerController
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext

/**
 * Typed as a function of Kodein.Builder so it can be passed wherever a builder block is expected.
 * It holds no state, and every call adds the same bindings to the builder it is given.
 */
internal object ServicesLayer1  :  (Kodein.Builder) -> Unit  {
  /**
   * Call this once per builder. Kodein rejects a second binding for the same type and tag unless
   * overriding is allowed, so a repeated call raises an override error.
   */
  public override operator fun invoke(builder: Kodein.Builder) {
    // Inside this block Bind, scope and contextType resolve against the builder, so every
    // singleton below shares that builder's scope and context type.
    with(builder) {
      import(androidXModule(App.shared), allowOverride = true)

      // Application is bound through a Provider rather than a Singleton, so its creator runs on
      // every retrieval. The binding is tagged with App, so a lookup must pass that same tag to
      // reach it.
      Bind(TT<Application>(), App, null).with(
          Provider(contextType,
          TT<Application>(), servicesLayer1Part1))
      // After the type, null means no reference maker and true turns on synchronized creation, so
      // concurrent first retrievals still get one shared instance. The last argument is the
      // creator, and the same pattern repeats for every Singleton below.
      Bind(TT<AuthService>(), null, null).with(Singleton(scope, contextType,
          TT<AuthService>(), null, true, servicesLayer1Part2))
      Bind(TT<ProfileService>(), null, null).with(Singleton(scope, contextType,
          TT<ProfileService>(), null, true, servicesLayer1Part3))
      Bind(TT<FriendsService>(), null, null).with(Singleton(scope, contextType,
          TT<FriendsService>(), null, true, servicesLayer1Part4))
      Bind(TT<FlightsService>(), null, null).with(Singleton(scope, contextType,
          TT<FlightsService>(), null, true, servicesLayer1Part5))
      Bind(TT<SelectedPlacesStorage>(), null, null).with(Singleton(scope, contextType,
          TT<SelectedPlacesStorage>(), null, true, servicesLayer1Part6))
      Bind(TT<MapTilesService>(), null, null).with(Singleton(scope, contextType,
          TT<MapTilesService>(), null, true, servicesLayer1Part7))
      Bind(TT<BannerService>(), null, null).with(Singleton(scope, contextType,
          TT<BannerService>(), null, true, servicesLayer1Part8))
      Bind(TT<CarrierData>(), null, null).with(Singleton(scope, contextType,
          TT<CarrierData>(), null, true, servicesLayer1Part9))
      Bind(TT<EmptyLegData>(), null, null).with(Singleton(scope, contextType,
          TT<EmptyLegData>(), null, true, servicesLayer1Part10))
      Bind(TT<OtherAirportData>(), null, null).with(Singleton(scope, contextType,
          TT<OtherAirportData>(), null, true, servicesLayer1Part11))
      Bind(TT<GatewayData>(), null, null).with(Singleton(scope, contextType,
          TT<GatewayData>(), null, true, servicesLayer1Part12))
      Bind(TT<SeatClassData>(), null, null).with(Singleton(scope, contextType,
          TT<SeatClassData>(), null, true, servicesLayer1Part13))
      Bind(TT<BaggageData>(), null, null).with(Singleton(scope, contextType,
          TT<BaggageData>(), null, true, servicesLayer1Part14))
      Bind(TT<UserData>(), null, null).with(Singleton(scope, contextType,
          TT<UserData>(), null, true, servicesLayer1Part15))
      Bind(TT<ClientData>(), null, null).with(Singleton(scope, contextType,
          TT<ClientData>(), null, true, servicesLayer1Part16))
      Bind(TT<PhoneContactsData>(), null, null).with(Singleton(scope, contextType,
          TT<PhoneContactsData>(), null, true, servicesLayer1Part17))
      Bind(TT<DictionaryData>(), null, null).with(Singleton(scope, contextType,
          TT<DictionaryData>(), null, true, servicesLayer1Part18))
      Bind(TT<FavoriteEmptyLegDataSource>(), null, null).with(Singleton(scope,
          contextType, TT<FavoriteEmptyLegDataSource>(), null, true, servicesLayer1Part19))
      Bind(TT<ChatDataSource>(), null, null).with(Singleton(scope, contextType,
          TT<ChatDataSource>(), null, true, servicesLayer1Part20))
      // Recent search sources are tagged by the search field they serve
      Bind(TT<RecentSearchDataSource>(), RecentSearchDataSourceContext.firstPoint, null).with(Singleton(scope, contextType,
          TT<RecentSearchDataSource>(), null, true, servicesLayer1Part21))
      // This binding and the next two reuse RecentSearchDataSource under other tags. Because type
      // plus tag is the key, they coexist with the firstPoint binding, and each tag yields its own
      // separate instance.
      Bind(TT<RecentSearchDataSource>(), RecentSearchDataSourceContext.otherPoint, null).with(Singleton(scope, contextType,
          TT<RecentSearchDataSource>(), null, true, servicesLayer1Part22))
      Bind(TT<RecentSearchDataSource>(), RecentSearchDataSourceContext.emptyLegsFirstPoint, null).with(Singleton(scope,
          contextType, TT<RecentSearchDataSource>(), null, true, servicesLayer1Part23))
      Bind(TT<RecentSearchDataSource>(), RecentSearchDataSourceContext.emptyLegsOtherPoint, null).with(Singleton(scope,
          contextType, TT<RecentSearchDataSource>(), null, true, servicesLayer1Part24))
      Bind(TT<FavoriteAirportsDataSource>(), null, null).with(Singleton(scope, contextType,
          TT<FavoriteAirportsDataSource>(), null, true, servicesLayer1Part25))
      Bind(TT<FlightRequestData>(), null, null).with(Singleton(scope, contextType,
          TT<FlightRequestData>(), null, true, servicesLayer1Part26))
      // AppState and the state holders after it are singletons as well, so every consumer
      // resolving them from this container sees the same object.
      Bind(TT<AppState>(), null, null).with(Singleton(scope, contextType, TT<AppState>(),
          null, true, servicesLayer1Part27))
      Bind(TT<NotifyChatState>(), null, null).with(Singleton(scope, contextType,
          TT<NotifyChatState>(), null, true,
          servicesLayer1Part28))
      Bind(TT<LaunchState>(), null, null).with(Singleton(scope, contextType,
          TT<LaunchState>(), null, true,
          servicesLayer1Part29))
      Bind(TT<LocationState>(), null, null).with(Singleton(scope, contextType,
          TT<LocationState>(), null, true, servicesLayer1Part30))
      Bind(TT<SocketState>(), null, null).with(Singleton(scope, contextType,
          TT<SocketState>(), null, true,
          servicesLayer1Part31))
      Bind(TT<LocationService>(), null, null).with(Singleton(scope, contextType,
          TT<LocationService>(), null, true, servicesLayer1Part32))
      Bind(TT<FlightSearchService>(), null, null).with(Singleton(scope, contextType,
          TT<FlightSearchService>(), null, true, servicesLayer1Part33))
      Bind(TT<PhoneContactsService>(), null, null).with(Singleton(scope, contextType, 
          TT<PhoneContactsService>(), null, true, servicesLayer1Part34))
      Bind(TT<FlightDateRangeService>(), null, null).with(Singleton(scope, contextType, 
          TT<FlightDateRangeService>(), null, true, servicesLayer1Part35))
      // Tagged with MainScreenBannerController.TAG, so an untagged request for this type finds no
      // binding and callers must supply the tag.
      Bind(TT<MainScreenBannerController>(), MainScreenBannerController.TAG, null).with(Singleton(scope, contextType, 
          TT<MainScreenBannerController>(), null, true, servicesLayer1Part36))
      Bind(TT<OrderData>(), null, null).with(Singleton(scope, contextType, 
          TT<OrderData>(), null, true, servicesLayer1Part37))
      Bind(TT<OptionService>(), null, null).with(Singleton(scope, contextType, 
          TT<OptionService>(), null, true, servicesLayer1Part38))
      Bind(TT<HelpChatData>(), null, null).with(Singleton(scope, contextType, 
          TT<HelpChatData>(), null, true, servicesLayer1Part39))
      // The order of Bind calls does not affect lookups, because creators run only on retrieval.
      // New entries can go anywhere as long as each type and tag pair stays unique.
      Bind(TT<UnreadMessagesData>(), null, null).with(Singleton(scope, contextType, 
          TT<UnreadMessagesData>(), null, true, servicesLayer1Part40))
    }
  }
}
