/*
 * Gathers the app's text styles as fixed TextStyle values on a singleton object, created once on
 * first access and shared by every caller. Nearly every style pairs montserratFamily with a size,
 * a weight from W400 to W700 and an explicit line height. The exceptions are headlineSmall and
 * bodyMedium, which set only size and weight, so their font family and line height stay
 * unspecified and resolve from any style they are merged with, or from defaults. Each style is its
 * own value, so changing one never affects another, even where their numbers match.
 */
package ru.obrorio.flighttaxi.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily

/**
 * Шрифт и стили текста
 */
object MiraiTypography {
    /**
     * Sizes and line heights are both in sp, so both scale with the user's font-size setting and
     * keep their ratio; here 32/26 puts about 1.23 times the font size between lines.
     */
    val header1: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 26.sp,
            fontWeight = FontWeight.W700,
            lineHeight = 32.sp,
        )

    val header2: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 22.sp,
            fontWeight = FontWeight.W700,
            lineHeight = 31.sp,
        )

    val header3: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 18.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 22.sp,
        )

    val header4: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 19.sp,
        )

    /**
     * header5 repeats header4's four values but is a separate instance, so changing one leaves the
     * other as is; accent1 carries the same values too.
     */
    val header5: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 19.sp,
        )

    val header6: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 17.sp,
        )

    /**
     * Same values as button4, but the two are defined independently.
     */
    val header7: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 13.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 16.sp,
        )

    /**
     * The numbering does not follow size: header8 at 18sp is larger than header4 to header7 and
     * matches header3's size, differing only in the heavier W700 weight and the 24sp line height.
     */
    val header8: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 18.sp,
            fontWeight = FontWeight.W700,
            lineHeight = 24.sp,
        )

    /**
     * Body styles use looser spacing than headers: 24/16 here and 21/14 in body2 and body3 both
     * give 1.5 times the font size.
     */
    val body1: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
        )

    val body2: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 21.sp,
        )

    val body3: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )

    val body4: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 13.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 16.sp,
        )

    /**
     * Identical to body4 in every field.
     */
    val body5: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 13.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 16.sp,
        )

    val button1: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 20.sp,
        )

    val button2: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 17.sp,
        )

    /**
     * At 14sp, the 24sp line height gives about 1.71 times the font size, taller than the 17sp of
     * button2 or the 21sp of body2, so text in this style takes more vertical space.
     */
    val button3: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 24.sp,
        )

    val button4: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 13.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 16.sp,
        )

    val accent1: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 19.sp,
        )

    /**
     * Same four values as header6 and button2.
     */
    val accent2: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 17.sp,
        )

    val accent3: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 13.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 16.sp,
        )

    val small: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 11.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 13.sp,
        )

    val numericBig: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 24.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 29.sp,
        )

    val tabBar: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 11.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 16.sp,
        )

    // Стили без своего шрифта и высоты строки
    val headlineSmall =
        TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.W400,
        )

    /**
     * Its 14sp size and W400 weight match body3, but without montserratFamily the rendered font
     * can differ from body3's.
     */
    val bodyMedium =
        TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
        )

    /**
     * The smallest size in the object; 12/9 gives about 1.33 times the font size between lines.
     */
    val xs: TextStyle =
        TextStyle(
            fontFamily = montserratFamily,
            fontSize = 9.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 12.sp,
        )
}
