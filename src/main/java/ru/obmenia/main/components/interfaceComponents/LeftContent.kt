package ru.obmenia.main.components.interfaceComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import ru.obmenia.enum_.TabsList
import ru.obmenia.main.ProgramData
import ru.obmenia.main.appColors

/**
 * The left menu beside the right content: the connect button on top, the tab list in the middle and
 * the configuration button at the bottom.
 */
@Composable
fun RowScope.mainWindowLeftContent(
    selectedSection: MutableState<TabsList>,
    programData: MutableState<ProgramData>,
    scope: CoroutineScope
) {
    Column(
        modifier = Modifier
            .width(250.dp)
            .fillMaxHeight()
            .padding(end = 3.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(appColors.value.abovePrimary),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        connectButton(programData.value.connectionData, scope)

        // The tab list takes the height between the two buttons and scrolls when it does not fit.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            remember(programData, selectedSection) { LeftMenuColumnContent(programData, selectedSection, 0) }(this)
        }

        configurationButton(programData)
    }
}
