/*
 * Bundles the observable Compose state used while connecting: the address and its repository, a
 * loading flag, a device list, page and edit positions, connection flags and a text for request
 * results.
 */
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
 * Defaults are evaluated in order: the CONNECTION program parameter is trimmed and passed through
 * extractIpAndPort, then repository is built once from that address, so later writes to
 * connectionAddress leave repository unchanged. isLoading and requestsResult fit
 * commandScopeWrapper's isLoading and result parameters.
 */
data class ConnectingModelData(val connectionAddress: MutableState<String> = mutableStateOf(extractIpAndPort(getProgramParam(ProgramParams.CONNECTION).trim())),
                               val repository: MutableState<Repository> = mutableStateOf(createRepository(connectionAddress.value)),
                               val isLoading: MutableState<Boolean> = mutableStateOf(false),
                               val devices: MutableList<DeviceConnectInfo> = mutableStateListOf<DeviceConnectInfo>(),
                               val selectedPage: MutableState<Int> = mutableStateOf(1),
                               val editingPosition: MutableState<Int> = mutableStateOf(-1),
                               val isConnected: MutableState<Boolean> = mutableStateOf(false),
                               val closeDialogAfterConnecting: MutableState<Boolean> = mutableStateOf(false),
                               val connectAnyway: MutableState<Boolean> = mutableStateOf(false),
                               val requestsResult: MutableState<String> = mutableStateOf("")
)
