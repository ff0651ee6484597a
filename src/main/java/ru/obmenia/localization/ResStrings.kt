package ru.obmenia.localization

/**
 * ResStrings (Russian localization)
 */
interface ResStrings {
    /** Заголовок приложения */
    val appTitle: String get() = "OBMENIA Vision AI Manager"

    /** Заголовок раздела "Общая информация" */
    val deviceInfoSection: String get() = "Общая информация"

    /** Заголовок раздела "Калибровка" */
    val calibrationSection: String get() = "Калибровка"

    /** Заголовок раздела "Резервное копирование" */
    val backupSection: String get() = "Резервное копирование"

    /** Заголовок раздела "Список объектов" */
    val recognizableItemsSection: String get() = "Список объектов"

    /** Заголовок раздела "Обучение модуля" */
    val trainingSection: String get() = "Обучение модуля"

    /** Заголовок раздела "Распознавание" */
    val recognitionSection: String get() = "Распознавание"

    /** Заголовок раздела "Текущий экран камеры" */
    val gettingImageSection: String get() = "Текущий экран камеры"

    /** Заголовок раздела "Обновление" */
    val upgradeSection: String get() = "Обновление"

    /** Заголовок раздела "Агент мониторинга" */
    val monitoringAgentSection: String get() = "Агент мониторинга"

    /** Кнопка "Настройки" */
    val settingButton: String get() = "Настройки"

    /** Версия программы */
    val softwareVersion: String get() = "Версия программы"

    /** Адрес подключения */
    val connectAddress: String get() = "Адрес подключения"

    /** Результат */
    val result: String get() = "Результат"

    /** Язык программы */
    val programLang: String get() = "Язык программы"

    /** Тема */
    val theme: String get() = "Тема"

    /** Подсказка для выбора русского языка */
    val russian: String get() = "Русский"

    /** Подсказка для выбора английского языка */
    val english: String get() = "Английский"

    /** Заблокировать скрытые разделы */
    val lockServiceMode: String get() = "Заблокировать скрытые разделы"

    /** Разблокировать скрытые разделы */
    val onLockServiceMode: String get() = "Разблокировать скрытые разделы"

    /** Разблокировать скрытые разделы */
    val onLockServiceModeDescription: String get() = "Введите сервисный пароль, чтобы разблокировать скрытые разделы"

    /** Сохранить */
    val buttonSave: String get() = "Сохранить"

    /** По-умолчанию */
    val buttonDefault: String get() = "По-умолчанию"

    /** Отмена */
    val buttonCancel: String get() = "Отмена"

    /** Распознавание */
    val getRecognitionList: String get() = "Распознавать"

    /** Распознавание */
    val confirmRecognitionResult: String get() = "Подтвердить распознавание"

    /** Кнопка подтверждения */
    val confirmButton: String get() = "Подтвердить"

    /** Кнопка получения */
    val getButton: String get() = "Получить"

    /** Кнопка отправки */
    val sendButton: String get() = "Отправить"

    /** Кнопка выбора */
    val chooseButton: String get() = "Выбрать"

    /** Получить информацию об устройстве */
    val getDeviceInfoButton: String get() = "Получить информацию об устройстве"

    /** Принудительно синхронизировать устройства */
    val synchronizeDevice: String get() = "Принудительно синхронизировать устройства"

    /** Включить единоразовый доступ к сети интернет */
    val enableInternetOnce: String get() = "Включить единоразовый доступ к сети интернет"

    /** Задать текущее время */
    val setTime: String get() = "Задать текущее время"

    /** Версия нейросети */
    val engine: String get() = "Версия нейросети"

    /** Версия прошивки */
    val firmware: String get() = "Версия прошивки"

    /** Режим обучения */
    val learnMode: String get() = "Режим обучения"

    /** Host */
    val masterIP: String get() = "Master IP"

    /** Port */
    val masterSyncPort: String get() = "Master Sync Port"

    /** Серийный номер мастера */
    val masterSN: String get() = "Master SN"

    /** Серийный номер */
    val serialNumber: String get() = "Серийный номер"

    /** Порог автоматического удаления */
    val soldOutLimit: String get() = "Порог автоматического удаления, в днях"

    /** Лимит template для синхронизации */
    val templateSyncLimit: String get() = "Количество template у объекта для его синхронизации"

    /** Версия синхронизации */
    val sync: String get() = "Версия синхронизации"

    /** Дата последней синхронизации */
    val syncDate: String get() = "Дата синхронизации"

    /** Режим синхронизации */
    val syncMode: String get() = "Режим синхронизации"

    /** Обучение включено */
    val learningOn: String get() = "Обучение включено"

    /** Обучение включено (без добавления template) */
    val learningLimited: String get() = "Обучение включено (без добавления template)"

    /** Обучение выключено */
    val learningOff: String get() = "Обучение выключено"

    /** Вы уверены? */
    val areYouSure: String get() = "Вы уверены?"

    /** Версия ПО модуля */
    val appVersion: String get() = "Версия ПО модуля"

    /** Количество распознаваемых объектов */
    val itemCount: String get() = "Количество распознаваемых объектов"

    /** Максимальное число результатов распознавания */
    val maxResultCount: String get() = "Максимальное число результатов распознавания"

    /** Скорость распознавания */
    val recognitionSpeed: String get() = "Скорость распознавания"

    /** В процессе синхронизации */
    val inSynchronize: String get() = "В процессе синхронизации"

    /** Время синхронизации */
    val syncTime: String get() = "Время синхронизации"

    /** Идентификатор торгового объекта */
    val storeId: String get() = "Идентификатор торгового объекта"

    /** Название торгового объекта */
    val storeName: String get() = "Название торгового объекта"

    /** Отделение торгового объекта */
    val storeDepartment: String get() = "Отделение торгового объекта"

    /** Быстрая */
    val fastSpeed: String get() = "Быстрая"

    /** Обычная */
    val normalSpeed: String get() = "Обычная"

    /** Разрешено */
    val allowed: String get() = "Разрешено"

    /** Не разрешено */
    val notAllowed: String get() = "Не разрешено"

    /** Получить данные для калибровки */
    val getCalibrationParamsButton: String get() = "Получить данные для калибровки"

    /** Задать данные калибровки */
    val setCalibrationParamsButton: String get() = "Задать данные калибровки"

    /** X */
    val left: String get() = "X"

    /** Y */
    val top: String get() = "Y"

    /** Ширина */
    val width: String get() = "Ширина"

    /** Высота */
    val height: String get() = "Высота"

    /** Сброс устройства до заводских настроек */
    val deviceResetButton: String get() = "Сброс устройства до заводских настроек"

    /** Кнопка перезагрузки устройства */
    val deviceRebootButton: String get() = "Перезагрузка модуля распознавания"

    /** Заголовок окна */
    val gettingBackupTitle: String get() = "Получение файла резервной копии"

    /** Заголовок окна */
    val sendingBackupTitle: String get() = "Отправка файла резервной копии"

    /** Заголовок поля */
    val backupSaveFolder: String get() = "Папка для сохранения файла резервной копии"

    /** Заголовок поля */
    val backupFilePath: String get() = "Путь к файлу резервной копии"

    /** Заголовок кнопки */
    val getRecognizableItemListButton: String get() = "Получить список распознаваемых объектов"

    /** CheckBox удаления всех объектов с устройства */
    val deleteAllItemsFromCurrentDevice: String get() = "Удалить все объекты с текущего устройства"

    /** Идентификатор */
    val id: String get() = "ID"

    /** Название */
    val name: String get() = "Название"

    /** Количество template */
    val templateCount: String get() = "Templates"

    /** Попадание товара в выдачу распознавания */
    val itemSoldOut: String get() = "Попадание товара в выдачу распознавания (превышение порога автоудаления)"

    /** Список template */
    val templateList: String get() = "Список Template"

    /** Удаление объекта */
    val deleteItem: String get() = "Удалить объект"

    /** Степень уверенности */
    val score: String get() = "Степень уверенности"

    /** Идентификатор */
    val sid: String get() = "Sid"

    /** Текст надписи */
    val getImageButton: String get() = "Получить изображение"

    /** Текст надписи */
    val getVideoButton: String get() = "Начать получать видео"

    /** Текст надписи */
    val stopVideoButton: String get() = "Прекратить получать видео"

    /** Путь к файлу обновления */
    val upgradeFilePath: String get() = "Путь к файлу обновления"

    /** Задача не была поставлена */
    val statusNoTask: String get() = "Задача не поставлена"

    /** Подготовка файла */
    val statusPreparing: String get() = "Подготовка данных..."

    /** Не удалось подготовить файл */
    val statusPreparingFail: String get() = "Не удалось подготовить данные"

    /** Импортирование */
    val statusImporting: String get() = "Импортирование..."

    /** Не удалось импортировать */
    val statusImportingFail: String get() = "Не удалось импортировать"

    /** Проверка */
    val statusVerification: String get() = "Проверка..."

    /** Не удалось проверить файл */
    val statusVerificationFail: String get() = "Не удалось проверить"

    /** Отправка файла на устройство */
    val statusTransferring: String get() = "Отправка..."

    /** Не удалось отправить файл */
    val statusTransferringFail: String get() = "Не удалось отправить"

    /** Обновление файла */
    val statusUpgrading: String get() = "Обновление..."

    /** Не удалось обновить файл */
    val statusUpgradingFail: String get() = "Не удалось обновить"

    /** Невозможно сформировать файл модели из-за отсутствующих данных */
    val statusEmptyFile: String get() = "Формирование файла модели невозможно из-за отсутствующих данных"

    /** Код ошибки */
    val errorUnknownErrorCode: String get() = "Код ошибки №"

    /** Всё прошло успешно */
    val errorNoError: String get() = "Всё прошло успешно"

    /** Данный функционал не соответствует текущей версией устройства */
    val errorMethodNotFound: String get() = "Данный функционал не соответствует текущей версией устройства"

    /** Превышено время ожидания ответа */
    val errorTimeout: String get() = "Превышено время ожидания ответа"

    /** Камера не найдена */
    val errorCameraLost: String get() = "Камера не найдена"

    /** Неизвестная команда связи с устройством */
    val errorDeviceCommunicationUnknownCommand: String get() = "Неизвестная команда связи с устройством"

    /** Устройство активировано */
    val errorDeviceActivated: String get() = "Устройство активировано"

    /** Ошибка формата идентификатора магазина */
    val errorStoreIdFormatError: String get() = "Ошибка формата идентификатора магазина"

    /** Сервер не смог проверить магазин */
    val errorServerFailedToVerifyStore: String get() = "Сервер не смог проверить магазин"

    /** Устройство не активировано */
    val errorDeviceNotActivated: String get() = "Устройство не активировано"

    /** Загрузка не начата */
    val errorDownloadNotStarted: String get() = "Загрузка не начата"

    /** Устройство уже имеет последнюю версию */
    val errorDeviceAlreadyLatestVersion: String get() = "Устройство уже имеет последнюю версию"

    /** Ошибка проверки загрузки */
    val errorDownloadVerificationFailed: String get() = "Ошибка проверки загрузки"

    /** Ошибка загрузки */
    val errorDownloadFailed: String get() = "Ошибка загрузки"

    /** Несоответствие прошивки устройства, ограниченные функции */
    val errorDeviceFirmwareMismatch: String get() = "Несоответствие прошивки устройства, ограниченные функции"

    /** Несоответствие формата файла */
    val errorFileFormatMismatch: String get() = "Несоответствие формата файла"

    /** Несоответствие магазина */
    val errorStoreMismatch: String get() = "Несоответствие магазина"

    /** Несоответствие устройства */
    val errorDeviceMismatch: String get() = "Несоответствие устройства"

    /** Несоответствие версии движка */
    val errorEngineVersionMismatch: String get() = "Несоответствие версии движка"

    /** Ошибка разбора JSON */
    val errorJsonParsingFailed: String get() = "Ошибка разбора JSON"

    /** Файл не существует */
    val errorFileDoesNotExist: String get() = "Файл не существует"

    /** Ошибка записи файла */
    val errorFailedToWriteFile1: String get() = "Ошибка записи файла"

    /** Ошибка записи файла */
    val errorFailedToWriteFile2: String get() = "Ошибка записи файла"

    /** Сетевая ошибка */
    val errorNetworkError: String get() = "Сетевая ошибка"

    /** Тайм-аут API алгоритма */
    val errorAlgorithmApiTimeout: String get() = "Тайм-аут API алгоритма"

    /** Неизвестная ошибка */
    val errorUnknownMistake: String get() = "Неизвестная ошибка"

    /** Ошибка проверки файла */
    val errorFileVerificationFailed: String get() = "Ошибка проверки файла"

    /** Ошибка входа */
    val errorLoginFailed: String get() = "Ошибка входа"

    /** Ошибка параметра */
    val errorParameterError: String get() = "Ошибка параметра"

    /** Тайм-аут синхронизации запроса */
    val errorSyncRequestTimedOut: String get() = "Тайм-аут синхронизации запроса"

    /** Ошибка API алгоритма */
    val errorAlgorithmApiError: String get() = "Ошибка API алгоритма"

    /** Сброс отклонён во время обновления */
    val errorRejectResetWhileUpdating: String get() = "Сброс отклонён во время обновления"

    /** Неизвестная ошибка во время обновления */
    val errorUnknownErrorWhileUpdating: String get() = "Неизвестная ошибка при обновлении"

    /** Ошибка обновления приложения */
    val errorAppUpdateFailed: String get() = "Ошибка обновления приложения"

    /** Ошибка на сервере мониторинга */
    val errorMonitoring: String get() = "Ошибка на сервере мониторинга"

    /** Сервер мониторинга не доступен */
    val errorMonitoringServer: String get() = "Сервер мониторинга не доступен"

    /** Добавление и удаление template отключено */
    val errorTemplatesManipulationDisabled: String get() = "Добавление и удаление template отключено"

    /** Окно подключения к устройству */
    val connectionWindowTitle: String get() = "Подключение к устройству"

    /** Название */
    val title: String get() = "Название"

    /** IP-адрес */
    val ip: String get() = "IP-адрес"

    /** Порт */
    val port: String get() = "Порт"

    /** Кнопка добавления устройства */
    val addDeviceButton: String get() = "Добавить устройство"

    /** Закрывать после подключения */
    val closeAfterConnection: String get() = "Закрыть после подключения"

    /** Кнопка редактирования */
    val editDeviceButton: String get() = "Сохранить изменения"

    /** Надпись рядом с результатом подключения */
    val responseResult: String get() = "Результат подключения"

    /** Заголовок окна */
    val editItem: String get() = "Редактирование"

    /** Заголовок окна */
    val adding: String get() = "Добавление"

    /** Надпись */
    val inscriptionConnected: String get() = "Подключено"

    /** Подключиться */
    val connectionButton: String get() = "Подключиться"

    /** Отключиться */
    val disconnectionButton: String get() = "Отключиться"

    /** Подключение без проверки */
    val connectAnyway: String get() = "Не проверять подключение"

    /** Настройки соединения */
    val connectionSettings: String get() = "Настройки подключения"

    /** Заголовок */
    val monitoringTask: String get() = "Внешние задачи"

    /** Заголовок */
    val fileStorageServer: String get() = "Сервис хранения файлов"

    /** Заголовок */
    val otherSettings: String get() = "Прочие настройки"

    /** Тип сервиса */
    val monitoringType: String get() = "Сервис мониторинга"

    /** Кнопка импорта настроек из Агента */
    val importMonitoringConfig: String get() = "Импорт всех настроек мониторинга из Агента"

    /** Кнопка экспорта настроек в Агента */
    val exportMonitoringConfig: String get() = "Экспорт всех настроек мониторинга в Агента"

    /** Заголовок */
    val address: String get() = "Адрес"

    /** Поле ввода пароля */
    val clientSecret: String get() = "Пароль доступа"

    /** Поле ввода идентификатора устройства */
    val deviceId: String get() = "Идентификатор устройства"

    /** Кнопка проверки подключения */
    val checkConnect: String get() = "Проверка подключения с текущими настройками"

    /** Поле ввода частоты запросов */
    val frequencyOfRequestsSeconds: String get() = "Частота запросов к сервису мониторинга, сек"

    /** Получение внешних задач */
    val monitoringTaskActivity: String get() = "Получение внешних задач с сервиса"

    /** Получать задачи */
    val monitoringTaskEnabled: String get() = "Получать"

    /** Не получать задачи */
    val monitoringTaskDisabled: String get() = "Не получать"

    /** Заголовок */
    val bucket: String get() = "Bucket"

    /** Логин */
    val login: String get() = "Логин"

    /** Пароль */
    val password: String get() = "Пароль"

    /** Папка для изображений */
    val imageFolder: String get() = "Папка для хранения изображений при распознавании"

    /** Отправка изображений на сервер */
    val sendingImageEnable: String get() = "Отправка изображений распознанных объектов на сервер"

    /** Текст подписи */
    val sending: String get() = "Отправлять"

    /** Текст подписи */
    val notSending: String get() = "Не отправлять"

    /** Заголовок */
    val loggingType: String get() = "Уровень логирования"

    /** Уровень логирования */
    val loggingTypeError: String get() = "Error"

    /** Уровень логирования */
    val loggingTypeWarning: String get() = "Warning"

    /** Уровень логирования */
    val loggingTypeInformation: String get() = "Information"

    /** Уровень логирования */
    val loggingTypeDebug: String get() = "Debug"

    /** Уровень логирования */
    val loggingTypeTrace: String get() = "Trace"

    /** Заголовок поискового списка устройств */
    val deviceSelection: String get() = "Выбор устройства"

    /** Заголовок опций активации */
    val region: String get() = "Регион"

    /** Заголовок опций активации */
    val storeType: String get() = "Формат магазина"

    /** Заголовок опций активации */
    val store: String get() = "Магазин"

    /** Заголовок опций активации */
    val department: String get() = "Отдел"

    /** Заголовок опций активации */
    val model: String get() = "Модель"

    /** Разрешить выгрузку товаров */
    val enableUpload: String get() = "Разрешить выгрузку товаров"

    /** Разрешить загрузку товаров */
    val enableDownload: String get() = "Разрешить загрузку товаров"

    /** Сообщения */
    val monitoringStatusModelExists: String get() = "Модель устройства с таким названием уже существует!"

    /** Сообщения */
    val monitoringStatusModelNotFound: String get() = "Модель устройства не найдена!"

    /** Сообщения */
    val monitoringStatusDeviceExists: String get() = "Устройство с таким названием уже существует!"

    /** Сообщения */
    val monitoringStatusDeviceNotFound: String get() = "Устройство не найдено!"

    /** Сообщения */
    val monitoringStatusRegionNotFound: String get() = "Регион не найден!"

    /** Сообщения */
    val monitoringStatusTypeNotFound: String get() = "Формат магазина не найден!"

    /** Сообщения */
    val monitoringStatusStoreNotFound: String get() = "Магазин не найден!"

    /** Сообщения */
    val monitoringStatusDepartmentNotFound: String get() = "Отдел не найден!"

    /** Сообщения */
    val monitoringStatusValidationError: String get() = "Ошибка валидации данных!"

    /** Сообщения */
    val monitoringStatusJsonInvalid: String get() = "Некорректный формат JSON!"

    /** Заголовок */
    val cameraIp: String get() = "IP-адрес камеры распознавания"

    /** Заголовок */
    val board: String get() = "Ревизия материнской платы"

    /** Заголовок */
    val clientID: String get() = "Идентификатор клиента"

    /** Заголовок группы настроек */
    val settings: String get() = "Настройки"

    /** Окно статистики */
    val predictionStatistic: String get() = "Статистика распознавания"

    /** Кнопка */
    val import: String get() = "Импорт"

    /** Заголовок выпадающего списка */
    val predictionStatisticDataType: String get() = "Тип выборки"

    /** Заголовок поля выбора даты */
    val dateFrom: String get() = "Дата от"

    /** Заголовок поля выбора даты */
    val dateTo: String get() = "Дата до"

    /** Заголовок статистики */
    val top1: String get() = "Топ 1"

    /** Заголовок статистики */
    val top2: String get() = "Топ 2"

    /** Заголовок статистики */
    val top3: String get() = "Топ 3"

    /** Заголовок статистики */
    val top4: String get() = "Топ 4"

    /** Заголовок статистики */
    val top5: String get() = "Топ 5"

    /** Заголовок статистики */
    val total: String get() = "Всего"

    /** Заголовок выбора шкалы дат */
    val scaleByDays: String get() = "По дням"

    /** Заголовок выбора шкалы дат */
    val scaleByMonths: String get() = "По месяцам"

    /** Заголовок выбора шкалы дат */
    val scaleByYears: String get() = "По годам"

    /** Шапка графика */
    val paramDate: String get() = "Дата"

    /** Заголовок */
    val agentSourceMode: String get() = "Режим источника"

    /** Заголовок */
    val enabled: String get() = "Активно"

    /** Заголовок */
    val disabled: String get() = "Не активно"

    /** Заголовок */
    val pollingInterval: String get() = "Интервал опроса устройства на наличие обновлённых товаров"

    /** Постфикс секунды */
    val sec: String get() = "сек."

    /** Template-порог товара для распространения */
    val templateThreshold: String get() = "Template-порог товара для распространения"

    /** Заголовок */
    val agentVersion: String get() = "Версия Агента"

    /** Заголовок */
    val agentLogFolderPath: String get() = "Путь к папке логов Агента"

    /** Кнопка */
    val getAgentInfoButton: String get() = "Получить информацию об Агенте"

    /** Версия API */
    val apiVersion: String get() = "Версия API"

    /** Заголовок */
    val nonSendAlertCount: String get() = "Количество неотправленных на сервер аварий"

    /** Заголовок */
    val nonSendRecognitionCount: String get() = "Количество неотправленных на сервер подтвержденных"

    /** Заголовок */
    val allowShareImportingTemplate: String get() = "Принудительно распространить мета-модель на Slave-устройства"

    /** Постфикс дней */
    val day: String get() = "дн."

    /** Дата и время в устройстве */
    val deviceDate: String get() = "Дата и время в устройстве"

    /** CheckBox удаления объекта с текущего устройства */
    val deleteFromCurrentDevice: String get() = "Удалить с текущего устройства"

    /** CheckBox удаления объекта со всех устройств */
    val deleteFromAllDevice: String get() = "Удалить со всех устройств"

    /** CheckBox отмены удаления объекта со всех устройств */
    val cancelDeletingFromAllDevice: String get() = "Отменить удаление со всех устройств"

    /** Заголовок */
    val deletedOnDevice: String get() = "Удалено на устройствах"

    /** Кнопка для обновления статуса */
    val refreshStatus: String get() = "Обновить статус"

    /** Кнопка для возврата товара в выдачу распознавания */
    val setFalseItemSoldOutStatus: String get() = "Вернуть товар в выдачу распознавания"

    /** Кнопка для удаления товара из выдачи распознавания */
    val setTrueItemSoldOutStatus: String get() = "Убрать товар из выдачи распознавания"

}
