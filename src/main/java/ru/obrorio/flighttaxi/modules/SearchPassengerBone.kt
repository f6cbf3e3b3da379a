/*
 * Describes the passenger search screen for the navigation stack and holds the callback that
 * receives the chosen passenger.
 */
package ru.obrorio.flighttaxi.modules

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.redux.PassengerDataHolder
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.navigation.NavigationStackPresentable

class SearchPassengerBone(
  val callback: (PassengerDataHolder) -> Unit
) : ContextedPhalanx(), NavigationStackPresentable {
  /**
   * Every call of seed creates a new fragment.
   */
  override val seed: () -> SearchPassengerFragment = { SearchPassengerFragment() }
  override val fragmentTitle = getString(R.string.passengers)
}
