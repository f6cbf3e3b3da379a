/*
 * These are the operations for posting a Message and cancelling notifications by id.
 */
package ru.obrorio.flighttaxi.services.notification

interface NotificationService {
    fun showNotification(message: Message)
    fun closeNotification(groupId: Int)
    fun closeAllNotification()
}
