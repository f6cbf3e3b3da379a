/*
 * Declares a public string key constant for the state-storable id.
 */
@file:JvmName("StatesStoreKt")

package pro.sollarex.bones.statesstore

const val STATE_STORABLE_ID_KEY = "STATE_STORABLE_ID_KEY"
