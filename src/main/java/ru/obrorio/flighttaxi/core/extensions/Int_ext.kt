/*
 * Converts density-independent sizes using the system display density, and formats second counts
 * as countdown, order-time and resend-code strings with localized unit suffixes.
 */
package ru.obrorio.flighttaxi.core.extensions

import android.content.Context
import android.content.res.Resources

import org.joda.time.DateTime

import ru.obrorio.flighttaxi.R

/**
 * Truncates toward zero, so 3 at density 2.75 gives 8.
 */
val Int.dp get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Float.dp get() = this * Resources.getSystem().displayMetrics.density

fun Int.toTimeString(context: Context): String {

    val m: String = context.resources.getString(R.string.cmn_m_timer)
    val h: String = context.resources.getString(R.string.cmn_h_timer)
    val minute_string: String = context.resources.getString(R.string.minutes_string)


    // Under an hour yields m:ss, so 125 gives 2:05; up to and including 86400 yields hours and
    // minutes.
    return if (this < 3600) {
        val min = this / 60
        val sec = this % 60
        val sec_str = if (sec < 10) {
            "0$sec"
        } else {
            "$sec"
        }
        "$min:$sec_str $minute_string"
    } else if (this <= 86400) {
        "${this / 3600}${h} ${this / 60 % 60}${m}"
    } else {
        // Beyond a day, shows the calendar date that many seconds from now instead of a duration.
        val date = DateTime.now().plusSeconds(this)
        date.toString("dd MMMMM")
    }
}

fun Int.toOrderTimeString(context: Context): String {

    val m: String = context.resources.getString(R.string.cmn_m_timer)
    val min_string: String = context.resources.getString(R.string.cmn_min_timer)
    val h: String = context.resources.getString(R.string.cmn_h_timer)
    val d: String = context.resources.getString(R.string.cmn_d_timer)

    // Unlike toTimeString, exactly 86400 falls into the day branch here.
    return if (this < 3600) {
        val min = this / 60
        val sec = this % 60
        val sec_str = if (sec < 10) {
            "0$sec"
        } else {
            "$sec"
        }
        "$min:$sec_str $min_string"
    } else if (this < 86400) {
        "${this / 3600}$h ${this / 60 % 60}$m"
    } else {
        // For example, 90061 gives 1 day with remainder 3661, so 1d 1h 1m with the localized
        // suffixes.
        val days = this / 86400
        val time = this % 86400
        "$days$d ${time / 3600}$h ${time % 3600 / 60}$m"
    }
}

fun Int.toResendCodeString(): String {
    val min = this / 60
    val sec = this % 60
    val sec_str = if (sec < 10) {
        "0$sec"
    } else {
        "$sec"
    }
    return "$min:$sec_str"
}
