/*
 * Holds a message with a title, a body, a string data map, a creation time and a read flag, and
 * provides one sample instance.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import org.joda.time.DateTime
import java.util.Date

class Message(
  val id: String,
  val title: String,
  val body: String,
  val data: Map<String, String>,
  val createdAt: Date,
  val read: Boolean
) {
  companion object {
    /**
     * createdAt is read from DateTime.now() once, when the companion object is first initialized.
     */
    val testMessage = Message(
      id = "1234",
      title = "TestMessage",
      body = "This is test message for compose preview",
      data = mapOf("typeId" to "Order"),
      createdAt = DateTime.now().toDate(),
      read = false,
    )
  }
}
