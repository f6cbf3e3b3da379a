/*
 * Defines the app's colour palette as top-level Compose Color constants, each built from a 32-bit
 * literal read as alpha, red, green and blue bytes. The JvmName annotation fixes the JVM class
 * that holds them as ColorKt, so Java code reaches them through static getters on that class.
 */
@file:JvmName("ColorKt")

package ru.obrorio.flighttaxi.ui.theme

import androidx.compose.ui.graphics.Color

val primaryBlue = Color(0xFF2640C9)
val green = Color(0xFF52BFBB)
val red = Color(0xFFF8533C)
val lightPurple = Color(0xFF75738C)
val darkPurple = Color(0xFF515063)
val frameGrey = Color(0xFFEDEDED)
val textGrey = Color(0xFF989898)
val background = Color(0xFFF8F8FC)
val backgroundDark = Color(0xFFF1F1F6)
val black = Color(0xFF120F07)
val backgroundBanner = Color(0xFFC3EAFF)
/**
 * The top byte sets opacity over black's RGB: 0x33 is 51 of 255, about 20%, and the next line's
 * 0x29 is 41 of 255, about 16%.
 */
val blackWithOpacity20 = Color(0x33120F07)
val blackWithOpacity16 = Color(0x29120F07)
val disableButtonColor = Color(0x332640C9)
val textColor = Color(0xFF999A9F)
val backgroundPrimary = Color(0xFFF2F2F7)
val backgroundSecondary = Color(0xFFF7F7FC)
val backgroundCard = Color(0xFFFFFFFF)
val backgroundTertiary = Color(0xFFE9E9F0)
val textPrimary = Color(0xFF0A0A0E)
val textSecondary = Color(0xFFFFFFFF)
val textSecondary14 = Color(0x24FFFFFF)
val textSecondary40 = Color(0x66FFFFFF)
/**
 * textActive and buttonActive repeat primaryBlue's literal instead of referring to it, so editing
 * primaryBlue leaves them unchanged.
 */
val textActive = Color(0xFF2640C9)
val textDim = Color(0xFF939399)
val textDimLight = Color(0xFFCCCDD9)
val textWarning = Color(0xFFEE7069)
val buttonActive = Color(0xFF2640C9)
val buttonInactive = Color(0xFFD0D2D9)
val buttonDisabled = Color(0xFFE4E4EB)
val statusInformation = Color(0xFF6678F7)
val statusInformation40 = Color(0x666678F7)
val statusInactive = Color(0xFFB8B9BF)
val statusWarning = Color(0xFFEE7069)
val statusAttention = Color(0xFFFFE3E1)
val statusSuccess = Color(0xFF2BB254)
val dividerLight = Color(0xFFECEBF2)
val dividerDark = Color(0xFFDDDCE5)
val filterLight = Color(0x290A0A0E)
val filterBlue = Color(0x332640CE)
