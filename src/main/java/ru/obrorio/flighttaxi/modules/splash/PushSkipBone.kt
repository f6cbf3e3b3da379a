/*
 * Declares an empty marker interface with no members.
 */
package ru.obrorio.flighttaxi.modules.splash

interface PushSkipBone
