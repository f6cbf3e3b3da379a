/*
 * Three named states for a feedback file: idle, progress or error.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback

enum class FeedbackFileStatus {
    idle,
    progress,
    error

}
