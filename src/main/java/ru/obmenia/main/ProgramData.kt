package ru.obmenia.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.enum_.TabsList
import ru.obmenia.section.calibration.CalibrationData
import ru.obmenia.section.deviceInfo.DeviceInfoData
import ru.obmenia.section.gettingImage.GettingImageData
import ru.obmenia.section.itemTemplate.ItemTemplateData
import ru.obmenia.section.monitoringAgent.MonitoringAgentData
import ru.obmenia.section.recognition.RecognitionData
import ru.obmenia.section.recognizableItems.RecognizableData
import ru.obmenia.section.recognizableItems.RecognizableItemData
import ru.obmenia.section.upgrade.UpgradeData

//класс хранения текущих параметров программы (конфигурации моделей в программе)
data class ProgramData
(
    val connectionData: MutableState<ConnectingModelData> = mutableStateOf(ConnectingModelData()), //данные текущего процесса подключения и аутентификации
    val isServiceVersion: MutableState<Boolean> = mutableStateOf(true), //сервисный режим или пользовательский
    val selectedTab: MutableState<TabsList> = mutableStateOf(TabsList.DEVICE_INFO), //выбранная вкладка

    val recognitionModuleData: DeviceInfoData = DeviceInfoData(), //данные модуля для процессинга
    val calibrationData: CalibrationData = CalibrationData(), //данные калибровки
    val trainingData: RecognizableItemData = RecognizableItemData(), //данные тренировки нейросети
    val recognitionData: RecognitionData = RecognitionData(), //данные узнавания
    val gettingImageData: GettingImageData = GettingImageData(), //данные получения изображения
    val itemTemplateData: ItemTemplateData = ItemTemplateData(), //данные об объектах-шаблонах
    val recognizableData: RecognizableData = RecognizableData(), //отслеживаемые объекты
    val upgradeData: UpgradeData = UpgradeData(), //данные по обновлению
    val monitoringAgentData: MonitoringAgentData = MonitoringAgentData(), //данные мониторингового агента

    val settingsDialogState: MutableState<Boolean> = mutableStateOf(false), //состояние диалога настроек
)
