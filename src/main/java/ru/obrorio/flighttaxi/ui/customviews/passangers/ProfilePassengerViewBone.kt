/*
 * A navigation bone for ProfilePassengerView that adds no behaviour of its own.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers

import pro.sollarex.bones.ui.ViewBone

class ProfilePassengerViewBone : ViewBone()
