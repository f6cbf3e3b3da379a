/*
 * An empty ViewBone subclass that gives each passenger card its own bone type.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers

import pro.sollarex.bones.ui.ViewBone

class ProfilePassengerListItemBone : ViewBone() {

}
