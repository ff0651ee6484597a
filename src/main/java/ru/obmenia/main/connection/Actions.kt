/*
 * Loads and saves the connection settings as JSON in an app-data file, and trims typed addresses
 * down to host and port. getConfigData reads the file into a ConnectingModelData, wrapping each
 * saved device in mutable state. When a device is marked in use, it also builds the address string
 * and the repository from that device. saveConfigData does the reverse on an IO coroutine. Both
 * put the exception message into requestsResult instead of throwing.
 */
package ru.obmenia.main.connection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.obmenia.enum_.ProgramAppDataFiles
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo
import ru.obmenia.util.createRepository
import ru.obmenia.util.getAppDataLocation

internal fun getAppDataFilePath(
    file: ProgramAppDataFiles
): File {
    // The path is a plain string join of the app-data location and the enum title, so any
    // separator must come from one of those two values.
    return File(getAppDataLocation() + file.title)
}

internal fun getConfigData(): ConnectingModelData {
    val connectData = ConnectingModelData()

    val file = getAppDataFilePath(file = ProgramAppDataFiles.CONNECTION_DATA)

    // A missing file is not an error; the defaults of ConnectingModelData() are returned
    // unchanged.
    if (file.exists()) {
        try {
            val fileData = file.readText()
            val jData = Gson().fromJson(fileData, ScaleProgramDataJson::class.java)

            jData.ipList.forEach {
                val data = DeviceConnectInfo(
                    title = mutableStateOf(it.title),
                    address = mutableStateOf(it.address),
                    port = mutableStateOf(it.port),
                    inUsing = mutableStateOf(it.inUsing),
                )
                connectData.devices.add(data)
            }
            connectData.isConnected.value = connectData.devices.any { it.inUsing.value }
            if (connectData.isConnected.value) {
                val address = connectData.devices.first { it.inUsing.value }
                connectData.connectionAddress.value = "${address.address.value}${if (address.port.value != "") ":${address.port.value}" else ""}"
                connectData.repository.value = createRepository(connectData.connectionAddress.value)
            }

            connectData.closeDialogAfterConnecting.value = jData.closeDialogAfterConnecting
        } catch (ex: Exception) {
            // Devices added before the failure stay in the returned model.
            connectData.requestsResult.value = ex.message ?: "getConfigData() error"
        }
    }
    return connectData
}

fun saveConfigData(
    connectData: MutableState<ConnectingModelData>,
    scope: CoroutineScope
) {
    // The values are read inside the coroutine, so they reflect the state when it runs, not when
    // this function is called.
    scope.launch(Dispatchers.IO) {
        try {
            val file = getAppDataFilePath(file = ProgramAppDataFiles.CONNECTION_DATA)
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }

            val booleanValue = connectData.value.closeDialogAfterConnecting.value
            val list = connectData.value.devices.map {
                IPData(
                    title = it.title.value,
                    address = it.address.value,
                    port = it.port.value,
                    inUsing = it.inUsing.value
                )
            }
            val jProgramData = ScaleProgramDataJson(
                ipList = list,
                closeDialogAfterConnecting = booleanValue
            )

            val jsonString = Gson().toJson(jProgramData)
            // Each save replaces the whole file.
            file.writeText(jsonString)
        } catch (ex: Exception) {
            connectData.value.requestsResult.value = ex.message ?: "saveConfigData() error"
        }
    }
}


fun extractIpAndPort(input: String): String {
    return try {
        // Без схемы адрес не разбирается как URL, только убираются слэши
        if (!input.contains("http://") && !input.contains("https://")) {
            return input.replace("/", "")
        }
        val parsedUrl = URL(input)
        val host = parsedUrl.host
        val port = if (parsedUrl.port != -1) ":${parsedUrl.port}" else ""

        println("$host$port")

        // Возвращаем результат в виде строки, содержащей IP-адрес и порт
        "$host$port"
    } catch (e: Exception) {
        // An address that does not parse gives the empty address, as after a disconnect
        ""
    }
}
