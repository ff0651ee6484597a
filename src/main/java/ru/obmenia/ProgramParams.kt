/*
 * Declares a fixed catalog of program parameters, each pairing a short name and a long name with a
 * required flag and a human-readable description written in Russian. Each constant is a static
 * record whose four constructor values never change. Entries carry no parsing or validation logic,
 * so anything that reads arguments must look up a constant by one of its two names and apply the
 * required flag itself.
 */
package ru.obmenia

/**
 * The values baseName and longName are two spellings of the same parameter, for example "m" and
 * "method" for METHOD. Where both strings are equal, as with "limit", either spelling gives the
 * same text. The required flag belongs to the parameter itself and does not change with the method
 * being run.
 */
enum class ProgramParams(val baseName: String, val longName: String, val required: Boolean, val desc: String) {
    DEVICE_IP("ip", "ip", true, "IP-адрес устройства или агента мониторинга"),
    METHOD("m", "method", true, "Название выполняемой функции"),
    ITEM_ID("id", "item_id", true, "Идентификатор объекта распознавания"),
    TEMPLATE_SID("sid", "template_sid", true, "Идентификатор шаблона распознавания"),
    /**
     * The ids value holds several identifiers in one string separated by spaces, so whoever reads
     * it must split on spaces rather than read it as a single ITEM_ID.
     */
    ITEM_ID_LIST("ids", "item_id_list", false, "Список идентификаторов объектов распознавания, записываются через пробел"),
    /**
     * The description lists the accepted selection sources, but this enum does not check them, so
     * a value outside that list is not rejected here.
     */
    ITEM_METHOD_SELECTION("method_of_selection", "method_of_selection", false, "Источник выбора объекта для подтверждения: recognition, pinpad, without_recognition, abandoned"),
    RESPONSE_TIME("response_time_ms", "response_time_ms", false, "Время распознавания объекта, в мс"),
    ITEM_POSITION("position_relevance", "position_relevance", false, "Расположение объекта в топе распознавания: top1, top2, top3, top4, top5, top_not_in_top5, top_unknown"),
    ITEM_CATEGORY("product_category", "product_category", false, "Название категории распознанного товара"),
    ITEM_CODE("product_code", "product_code", false, "Код распознанного товара"),
    ITEM_NAME("product_name", "product_name", false, "Название распознанного товара"),
    ITEM_WEIGHT("product_weight", "product_weight", false, "Вес распознанного товара"),
    SOLD_OUT("soldout", "sold_out", true, "Флаг распроданности товара"),
    FILE_PATH("f", "file_path", true, "Путь к файлу"),
    FOLDER_PATH("fo", "folder_path", true, "Путь к папке для сохранения файла"),
    FILE_NAME("fn", "file_name", true, "Имя файла"),
    ALLOW_SHARE("allow_share", "allow_share", false, "Флаг доступности отправляемых шаблонов другим устройствам"),
    ENABLE_UPLOAD_DATA("upload", "enable_upload", false, "Разрешить выгрузку данных"),
    ENABLE_DOWNLOAD_DATA("download", "enable_download", false, "Разрешить загрузку данных"),
    MASTER_IP("masterIP", "masterIP", true, "IP-адрес MASTER-устройства"),
    /**
     * The long name is "mastersyncPort", not "masterPort", so the two spellings of this parameter
     * differ by more than case.
     */
    MASTER_SYNC_PORT("masterPort", "mastersyncPort", false, "Порт главного устройства"),
    LIMIT("limit", "limit", true, "Необходимое количество обновлений в объекте распознавания для синхронизации"),
    DAY("day", "day", true, "Количество дней для автоматического удаления товара после последнего распознавания"),
    /**
     * The description defines the mode codes as 0 for off, 1 for on, and 2 for on without creating
     * templates; these are the only documented values.
     */
    LEARN_MODE("mode", "mode", true, "Режим дообучения: 0 - выключен, 1 - включен, 2 - включен (без создания шаблонов)"),
    SUPERIOR_IP("sIP", "superiorIP", true, "IP-адрес SUPERIOR-устройства"),
    SUPERIOR_SN("sSN", "superiorSN", true, "Серийный номер SUPERIOR-устройства"),
    STORE_ID("store_id", "store_id", false, "Идентификатор магазина"),
    STORE_NAME("store_name", "store_name", false, "Название магазина"),
    STORE_DEPARTMENT("store_dep", "store_department", false, "Отдел магазина"),
    SECONDS("seconds", "seconds", true, "Секунды"),
    MICROSECONDS("microSeconds", "microSeconds", true, "Микросекунды"),
    SPEED("speed", "speed", true, "Скорость распознавания: normal - обычная, fast - ускоренная"),
    NUMBER("num", "number", true, "Количество распознанных результатов"),
    /**
     * LEFT, TOP, WIDTH and HEIGHT together describe one rectangular region: the upper-left corner
     * sits at (left, top) and the area extends by width and height, so all four are marked
     * required.
     */
    LEFT("left", "left", true, "X-координата верхнего левого угла обрабатываемой области"),
    TOP("top", "top", true, "Y-координата верхнего левого угла обрабатываемой области"),
    HEIGHT("height", "height", true, "Высота обрабатываемой области"),
    WIDTH("width", "width", true, "Ширина обрабатываемой области"),
    CONFIG_KEYS("keys", "config_keys", false, "Список параметров для получения их значения из агента мониторинга"),
    /**
     * This entry and the other monitoring and storage entries through
     * FILE_STORAGE_SERVICE_PASSWORD have empty descriptions, so any help text built from desc
     * shows nothing for them.
     */
    MONITORING_SERVICE_TYPE("monitoring_service_type", "monitoring_service_type", false, ""),
    MONITORING_SERVICE_ADDRESS("monitoring_service_address", "monitoring_service_address", false, ""),
    MONITORING_SERVICE_PORT("monitoring_service_port", "monitoring_service_port", false, ""),
    OBMENIA_MONITORING_CLIENT_SECRET("obmenia_monitoring_client_secret", "obmenia_monitoring_client_secret", false, ""),
    OBMENIA_MONITORING_DEVICE_ID("obmenia_monitoring_device_id", "obmenia_monitoring_device_id", false, ""),
    MONITORING_GETTING_TASKS("monitoring_getting_tasks", "monitoring_getting_tasks", false, ""),
    MONITORING_REQUEST_FREQUENCY("monitoring_request_frequency", "monitoring_request_frequency", false, ""),
    PRODUCT_PREDICTION_DATA_FOLDER_PATH("product_prediction_data_folder_path", "product_prediction_data_folder_path", false, ""),
    RECOGNITION_IMAGE_SENDING_ENABLE("recognition_image_sending_enable", "recognition_image_sending_enable", false, ""),
    LOGGING_LEVEL("logging_level", "logging_level", false, ""),
    FILE_STORAGE_SERVICE_ADDRESS("file_storage_service_address", "file_storage_service_address", false, ""),
    FILE_STORAGE_SERVICE_BUCKET("file_storage_service_bucket", "file_storage_service_bucket", false, ""),
    FILE_STORAGE_SERVICE_LOGIN("file_storage_service_login", "file_storage_service_login", false, ""),
    FILE_STORAGE_SERVICE_PASSWORD("file_storage_service_password", "file_storage_service_password", false, ""),
    /**
     * This entry has the same description as ITEM_ID but a separate name and is not required, so
     * the two are distinct parameters.
     */
    RECOGNITION_ITEM_ID("recognition_item_id", "recognition_item_id", false, "Идентификатор объекта распознавания"),
    /**
     * The description allows DAYS, MONTHS and YEARS as request types.
     */
    REQUEST_TYPE("request_type", "request_type", true,
        "Тип выборки данных запроса: DAYS, MONTHS, YEARS"
    ),
    /**
     * Dates use dd-MM-yy with a two-digit year, so 05-03-24 means day 5, month 3. A reader has to
     * apply a century rule to turn the year into four digits.
     */
    START_DATE("start_date", "start_date", false, "Дата от в формате dd-MM-yy"),
    END_DATE("end_date", "end_date", false, "Дата до в формате dd-MM-yy")
}
