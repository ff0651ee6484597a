package ru.obmenia.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.ProgramParams
import ru.obmenia.main.connection.extractIpAndPort
import ru.obmenia.util.createRepository
import ru.obmenia.util.getProgramParam

/**
 * Defaults are evaluated in parameter order, so Repository is built from whatever
 * ConnectionAddress holds at construction. Later edits to ConnectionAddress do not rebuild
 * Repository. Each default call reads the connection program parameter afresh. Devices is a
 * snapshot list, so additions and removals trigger recomposition.
 */
data class ConnectingModelData(val ConnectionAddress: MutableState<String> = mutableStateOf(extractIpAndPort(getProgramParam(ProgramParams.CONNECTION).trim().toString())),
                               val Repository: MutableState<Repository?> = mutableStateOf(createRepository(ConnectionAddress.value)),
                               val IsLoading: MutableState<Boolean> = mutableStateOf(false),
                               val Devices: MutableList<DeviceConnectInfo> = mutableStateListOf<DeviceConnectInfo>(),
                               val SelectedPage: MutableState<Int> = mutableStateOf(1),
                               val EditingPosition: MutableState<Int> = mutableStateOf(-1),
                               val IsConnected: MutableState<Boolean> = mutableStateOf(false),
                               val CloseDialogAfterConnecting: MutableState<Boolean> = mutableStateOf(false),
                               val ConnectAnyway: MutableState<Boolean> = mutableStateOf(false),
                               val RequestsResult: MutableState<String?> = mutableStateOf("")
)
