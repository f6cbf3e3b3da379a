package ru.obrorio.flighttaxi.modules.supportchat.compose

import android.util.Patterns
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight? = null,
) {
    val annotated = remember(text) {
        val links = mutableListOf<Pair<IntRange, String>>()
        Patterns.EMAIL_ADDRESS.matcher(text).let { m ->
            while (m.find()) links += (m.start() until m.end()) to "mailto:${m.group()}"
        }
        Patterns.WEB_URL.matcher(text).let { m ->
            while (m.find()) {
                val range = m.start() until m.end()
                if (links.none { it.first.first <= range.last && range.first <= it.first.last }) {
                    links += range to m.group().let { if (it.contains("://")) it else "http://$it" }
                }
            }
        }
        buildAnnotatedString {
            append(text)
            links.forEach { (range, url) ->
                addLink(
                    LinkAnnotation.Url(url, TextLinkStyles(SpanStyle(color = Color(0xFF2640C9), textDecoration = TextDecoration.Underline))),
                    range.first,
                    range.last + 1
                )
            }
        }
    }
    Text(
        text = annotated,
        modifier = modifier,
        fontSize = fontSize,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
    )
}
