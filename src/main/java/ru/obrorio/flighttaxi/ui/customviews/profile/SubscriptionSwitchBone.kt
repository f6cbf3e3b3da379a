/*
 * Empty view bone that SubscriptionSwitch creates and links to itself as sibling.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile

import pro.sollarex.bones.ui.ViewBone

class SubscriptionSwitchBone : ViewBone() {
}
