/*
 * Plain holder of order details, any of which may be null.
 */
package ru.obrorio.flighttaxi.modules.supportchat

class SupportOrderMessage(val pnr: String?, val price: String?, val route: String?, val id: String?, val link: String?)
