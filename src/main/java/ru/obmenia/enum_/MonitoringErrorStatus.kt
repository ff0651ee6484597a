/*
 * Maps error code strings to enum constants whose descriptions come from resString; getByCode
 * turns a code string back into its constant, or gives null.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

/**
 * meaning is a function rather than a string, so the text is read from resString.value each time
 * it is called instead of once when the enum is initialised.
 */
enum class MonitoringErrorStatus(val code: String, val meaning: () -> String) {
    MODEL_EXISTS(
        code = "model_exists",
        meaning = { resString.value.monitoringStatusModelExists }
    ),
    MODEL_NOT_FOUND(
        code = "model_not_found",
        meaning = { resString.value.monitoringStatusModelNotFound }
    ),
    DEVICE_EXISTS(
        code = "device_exists",
        meaning = { resString.value.monitoringStatusDeviceExists }
    ),
    DEVICE_NOT_FOUND(
        code = "device_not_found",
        meaning = { resString.value.monitoringStatusDeviceNotFound }
    ),
    REGION_NOT_FOUND(
        code = "region_not_found",
        meaning = { resString.value.monitoringStatusRegionNotFound }
    ),
    TYPE_NOT_FOUND(
        code = "type_not_found",
        meaning = { resString.value.monitoringStatusTypeNotFound }
    ),
    STORE_NOT_FOUND(
        code = "store_not_found",
        meaning = { resString.value.monitoringStatusStoreNotFound }
    ),
    DEPARTMENT_NOT_FOUND(
        code = "department_not_found",
        meaning = { resString.value.monitoringStatusDepartmentNotFound }
    ),
    VALIDATION_ERROR(
        code = "validation_error",
        meaning = { resString.value.monitoringStatusValidationError }
    ),
    JSON_INVALID(
        code = "json_invalid",
        meaning = { resString.value.monitoringStatusJsonInvalid }
    );

    companion object {
        /**
         * Searches every constant in declaration order and compares code exactly and
         * case-sensitively, so "Model_Exists" or any unknown code returns null and callers must
         * handle that.
         */
        fun getByCode(code: String): MonitoringErrorStatus? =
            MonitoringErrorStatus.values().firstOrNull { it.code == code }
    }
}
