/*
 * Draws the left navigation menu: one clickable row for each tab in TabsList, with service-only
 * tabs shown only when programData's isServiceVersion is set. Clicking a tab row runs a remembered
 * action for that tab. The row whose tab equals selectedSection expands its sub-list below it with
 * an animation. Each row's colour, background, corner rounding and clickability come from its
 * selection state and from the connection's isLoading flag. Both are read from the shared
 * MutableState values on every recomposition.
 */
package ru.obmenia.main.components.interfaceComponents

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.enum_.MonitoringAgentSections
import ru.obmenia.enum_.SectionType
import ru.obmenia.enum_.TabsList
import ru.obmenia.main.ProgramData
import ru.obmenia.main.appColors

/**
 * invoke must run inside a Column and receive that Column's scope, because the scope is used as
 * the receiver of the animated expansion.
 */
internal class LeftMenuColumnContent(private val programData: MutableState<ProgramData>, private val selectedSection: MutableState<TabsList>, private val dirty: Int) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A tab is kept if the program is a service version or the tab is not service-only, so
        // with isServiceVersion false only tabs whose onlyServiceVersion is false appear. The
        // remember keys make each tab reuse one action instance across recompositions.
        TabsList.values().filter { (programData.value.isServiceVersion.value || !(it.onlyServiceVersion)) }.forEach { tab ->
            row(programData, tab.title(), selectedSection.value == tab, SectionType.MAIN_SECTION, remember(selectedSection, tab) { SelectSectionAction(selectedSection, tab) }, tab.withSubRow)

            // Calling through columnScope picks the ColumnScope overload, so content expands
            // vertically while fading in; only the selected tab's block is visible.
            columnScope.AnimatedVisibility(selectedSection.value == tab, enter = expandVertically() + fadeIn()) {
                SectionContent(tab, selectedSection, programData, dirty)
            }
        }
    }

    // The sub-list under the selected tab: the monitoring agent's sections, each selecting its inner tab.
    @Composable
    private fun SectionContent(tab: TabsList, selectedSection: MutableState<TabsList>, programData: MutableState<ProgramData>, dirty: Int) {
        // Only MONITORING_AGENT has a sub-list; for every other tab the animated block draws
        // nothing.
        if (tab == TabsList.MONITORING_AGENT) {
            Column {
                // isLastSubRow is true only for the final entry, so only that row gets rounded
                // bottom corners.
                MonitoringAgentSections.entries.forEach { section ->
                    row(programData, section.title(), programData.value.monitoringAgentData.selectedTab.value == section, SectionType.SUB_SECTION,
                        { programData.value.monitoringAgentData.selectedTab.value = section }, isLastSubRow = section == MonitoringAgentSections.entries.last())
                }
            }
        }
    }

    @Composable
    private fun row(programData: MutableState<ProgramData>, text: String, isSelected: Boolean, sectionType: SectionType, click: () -> Unit, mainRowWithList: Boolean = false, isLastSubRow: Boolean = false) {
        // Loading dims every row one step: a selected row drops to unselectedText, and an
        // unselected row drops to inactiveAction.
        val textColor = if (isSelected) {
            if (!programData.value.connectionData.value.isLoading.value) {
                appColors.value.selectedText
            }
            else {
                appColors.value.unselectedText
            }
        } else {
            if (!programData.value.connectionData.value.isLoading.value) {
                appColors.value.unselectedText
            }
            else {
                appColors.value.inactiveAction
            }
        }
        // Clip is applied before background, so the fill follows the rounded shape. Sub rows are
        // always filled and main rows only when selected. A selected main row that has a list
        // keeps its bottom-end corner square so it joins the sub-rows. Clicks are disabled while
        // loading.
        Row(Modifier.padding(horizontal = 5.dp).padding(top = if (sectionType == SectionType.MAIN_SECTION) 2.dp else 0.dp).then(if (sectionType == SectionType.SUB_SECTION) Modifier.padding(start = 20.dp) else Modifier).clip(RoundedCornerShape(
            topStart = if (sectionType == SectionType.MAIN_SECTION) 4.dp else 0.dp,
            topEnd = if (sectionType == SectionType.MAIN_SECTION) 4.dp else 0.dp,
            bottomEnd = if ((sectionType == SectionType.SUB_SECTION && isLastSubRow) || (sectionType == SectionType.MAIN_SECTION && (!mainRowWithList || !isSelected))) 4.dp else 0.dp,
            bottomStart = if (sectionType == SectionType.MAIN_SECTION || isLastSubRow) 4.dp else 0.dp,
        )).then(if (sectionType == SectionType.SUB_SECTION || isSelected) Modifier.background(color = appColors.value.primary) else Modifier).fillMaxWidth().height(30.dp).clickable(enabled = !programData.value.connectionData.value.isLoading.value, role = Role.Button, onClick = click)) {
            Text(text = text, modifier = Modifier.align(Alignment.CenterVertically).padding(horizontal = 10.dp), color = textColor, fontSize = 15.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        }
        // The divider is placed only between a selected main row and its sub-list.
        if (sectionType == SectionType.MAIN_SECTION && isSelected && mainRowWithList) {
            Divider(modifier = Modifier.padding(horizontal = 5.dp).padding(start = 17.dp), startIndent = 3.dp)
        }
    }

}
