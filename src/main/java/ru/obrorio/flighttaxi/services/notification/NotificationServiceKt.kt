package ru.obrorio.flighttaxi.services.notification

/**
 * The channel id must stay stable, or a new channel appears alongside the old one.
 */
const val MIRAI_DEFAULT_CHANNEL_ID = "mirai_default_channel"
/**
 * User-visible channel name shown in the system settings.
 */
const val MIRAI_DEFAULT_CHANNEL_NAME = "Оповещения"
