package ru.obmenia.main.connection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo

/**
 * Copies the field values into new states. editingPosition -1 appends with inUsing false;
 * otherwise it must be a valid index, which is replaced keeping its inUsing. Only an edit clears
 * the fields; the position always returns to -1.
 */
fun saveEditedConnectData(
    title: MutableState<String>,
    address: MutableState<String>,
    port: MutableState<String>,
    connectData: MutableState<ConnectingModelData>
    ) {
    //Создание объекта с новыми данными:
    val data = DeviceConnectInfo(
        title = mutableStateOf(title.value),
        address = mutableStateOf(address.value),
        port = mutableStateOf(port.value),
        inUsing = mutableStateOf(false)
    )

    //-1 означает, что добавляется новый элемент
    if (connectData.value.editingPosition.value == -1)
        //Добавляется новый сканнер:
        connectData.value.devices.add(data)
    else {
        //Происходит редактирование существующего сканнера:
        //Передаем значение inUsing старого:
        data.inUsing.value = connectData.value.devices[connectData.value.editingPosition.value].inUsing.value

        //заменяем старые данные новыми:
        connectData.value.devices[connectData.value.editingPosition.value] = data

        //Отчищаем переменные:
        title.value = ""
        address.value = ""
        port.value = ""
    }

    //установка стандартной позиции
    connectData.value.editingPosition.value = -1
}
