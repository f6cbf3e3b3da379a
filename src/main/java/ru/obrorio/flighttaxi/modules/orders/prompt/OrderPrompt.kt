/*
 * Renders an order-status card: a title with the order's stage number, a divider, a swipeable
 * pager of prompt texts and a page indicator. The holder supplies the status string id, the steps
 * and the prompt string ids, while ttl becomes a localized minutes-or-hours phrase put into each
 * prompt. The pager and the indicator share one pager state, so the dots follow the page being
 * shown.
 */
package ru.obrorio.flighttaxi.modules.orders.prompt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.orders.LocalHorizontalPagerIndicator
import ru.obrorio.flighttaxi.modules.orders.OrderStageNumber
import ru.obrorio.flighttaxi.modules.orders.StatusPromptDataHolder
import ru.obrorio.flighttaxi.modules.orders.toStatusPrompt
import ru.obrorio.flighttaxi.ui.customviews.order.OrderComplexStatus
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The default holder uses the new status, and the non-null assertion throws if toStatusPrompt
 * returns null for it.
 */
@Composable
fun OrderPrompt(
    modifier: Modifier = Modifier,
    holder: StatusPromptDataHolder = OrderComplexStatus.new.toStatusPrompt()!!,
    ttl: Int = 7500
) {
    // ttl is divided as seconds, so the default 7500 gives an interval of 125 minutes.
    val interval = ttl / 60
    // Only above 60 minutes does the phrase switch to whole hours, truncated: 7500 / 3600 = 2
    // hours, while exactly 60 stays as 60 minutes. The count is passed as both quantity and format
    // argument, so the plural form matches the printed number.
    val displayInterval = if (interval > 60) {
        val hours = ttl / 3600
        pluralStringResource(R.plurals.plural_hours_interval, hours, hours)
    } else {
        pluralStringResource(R.plurals.plural_minute_interval, interval, interval)
    }

    Column(
        modifier = modifier
            .background(Color(0xFF6678F7), RoundedCornerShape(12.dp))
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks both children, so the centered title and the start-aligned stage number
        // share one row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = holder.status),
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.White,
                style = MiraiTypography.header5
            )

            OrderStageNumber(
                modifier = Modifier.align(Alignment.CenterStart),
                steps = holder.steps
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = Color(0xFF7C8BF8)
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Each prompt id is resolved to its localized text before paging.
        val prompts = holder.prompts.map { stringResource(id = it) }

        val pagerState = rememberPagerState()
        // The page count is fixed at 3 and prompts[page] is indexed directly, so holder.prompts
        // needs at least three entries. Each page replaces the "{timeInterval}" placeholder with
        // displayInterval.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            state = pagerState,
            count = 3,
            verticalAlignment = Alignment.Top
        ) { page ->
            Text(
                text = prompts[page].replace("{timeInterval}", displayInterval),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.White,
                style = MiraiTypography.body2
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The indicator reads the same pagerState, so swiping the pager moves the active dot.
        LocalHorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally),
            activeColor = Color.White,
            inactiveColor = Color(0x66FFFFFF)
        )
    }
}
