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
    val ConnectionData: MutableState<ConnectingModelData> = mutableStateOf(ConnectingModelData()), //данные текущего процесса подключения и аутентификации
    val IsServiceVersion: MutableState<Boolean> = mutableStateOf(true), //сервисный режим или пользовательский
    val SelectedTab: MutableState<TabsList> = mutableStateOf(TabsList.DEVICE_INFO), //выбранная вкладка

    val RecognitionModuleData: DeviceInfoData = DeviceInfoData(), //данные модуля для процессинга
    val CalibrationData: CalibrationData = CalibrationData(), //данные калибровки
    val TrainingData: RecognizableItemData = RecognizableItemData(), //данные тренировки нейросети
    val RecognitionData: RecognitionData = RecognitionData(), //данные узнавания
    val GettingImageData: GettingImageData = GettingImageData(), //данные получения изображения
    val ItemTemplateData: ItemTemplateData = ItemTemplateData(), //данные об объектах-шаблонах
    val RecognizableData: RecognizableData = RecognizableData(), //отслеживаемые объекты
    val UpgradeData: UpgradeData = UpgradeData(), //данные по обновлению
    val MonitoringAgentData: MonitoringAgentData = MonitoringAgentData(), //данные мониторингового агента

    val SettingsDialogState: MutableState<Boolean> = mutableStateOf(false), //состояние диалога настроек
)
