package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.obmenia.data.entity.EnumDestTypeEntity
import ru.obmenia.data.repository.MainRepository
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.customDropdownButton
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.customInputLine
import ru.obmenia.main.components.largeCustomDropdownMenuItem
/**
 * Row for setting the update destination: scheme picker, address field and a send action, all
 * disabled while a request is loading.
 */
@Composable
fun updateDestinationRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // The scheme choice is local UI state that starts at ftp; it decides which prefix is added
    // when the address is edited and the type that is stored with it.
    val updateDestType = remember { mutableStateOf(EnumDestTypeEntity.ftp) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The label reads http for both http and https, since the menu offers only ftp and http.
        customDropdownButton(
            if (updateDestType.value == EnumDestTypeEntity.http || updateDestType.value == EnumDestTypeEntity.https) resString.value.http else resString.value.ftp,
            resString.value.updateDestinationList,
            !isLoading.value
        ) {
            largeCustomDropdownMenuItem(
                resString.value.ftp,
                true,
                {
                    updateDestType.value = EnumDestTypeEntity.ftp
                    it()
                })
            largeCustomDropdownMenuItem(
                resString.value.http,
                true,
                {
                    updateDestType.value = EnumDestTypeEntity.http
                    it()
                })
        }
        customInputLine(
            data.updateDest?.first?.replace("http://", "")?.replace("https://", "")?.replace("ftp://", "") ?: "",
            onValueChange = {
                data.updateDest = Pair(
                    (if (updateDestType.value == EnumDestTypeEntity.ftp) "ftp://" else "http://") + it,
                    updateDestType.value,
                )
            },
            placeholder = "destAddress",
            enabled = !isLoading.value
        )

        baseMenuIconButton(enabled = !isLoading.value && isConnected.value) {
            largeCustomDropdownMenuItem(
                resString.value.sendButton,
                !isLoading.value && isConnected.value,
                {
                    scope.launch {
                        // The loading flag disables the row's controls until the request ends; the
                        // output is cleared so it holds only this request's outcome.
                        isLoading.value = true
                        result.value = ""

                        // A null reply is reported as "error", apart from an explicit false; a
                        // missing address is sent as an empty string and a missing type as ftp.
                        result.value += when (MainRepository().setUpdateDestination(
                            data.updateDest?.first ?: "",
                            data.updateDest?.second ?: EnumDestTypeEntity.ftp
                        )) {
                            true -> "success update destination address set"
                            false -> "update destination address set failed"
                            null -> "error"
                        }

                        result.value += "\n"

                        isLoading.value = false
                        // This runs after the flag is cleared, so it does not keep the controls
                        // disabled.
                        delay(300)
                    }
                    // it() runs right after launching and does not wait for the request.
                    it()
                },
            )
        }
    }

}

