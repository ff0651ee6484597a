/*
 * Maps the integer error codes listed here to readable messages held in resString. Each entry
 * pairs a code with a lambda rather than a fixed string, so the text is read from resString.value
 * only when a message is requested. getByCode is the lookup path: it matches a raw code to its
 * entry and falls back to a generic message when nothing matches.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

/**
 * meaning is a function, not a String, so the text is not fixed when the enum is first
 * initialized; each invoke reads resString.value again.
 */
enum class ErrorCode(val code: Int, val meaning: () -> String) {
    TIMEOUT(-1, { resString.value.errorTimeout }),
    NO_ERROR(0, { resString.value.errorNoError }),
    METHOD_NOT_FOUND(404, { resString.value.errorMethodNotFound }),
    CAMERA_LOST(-6103, { resString.value.errorCameraLost }),
    DEVICE_COMMUNICATION_UNKNOWN_COMMAND(-6117, { resString.value.errorDeviceCommunicationUnknownCommand }),
    DEVICE_ACTIVATED(-6124, { resString.value.errorDeviceActivated }),
    STORE_ID_FORMAT_ERROR(-6126, { resString.value.errorStoreIdFormatError }),
    SERVER_FAILED_TO_VERIFY_STORE(-6127, { resString.value.errorServerFailedToVerifyStore }),
    DEVICE_NOT_ACTIVATED(-6128, { resString.value.errorDeviceNotActivated }),
    DOWNLOAD_NOT_STARTED(-6130, { resString.value.errorDownloadNotStarted }),
    DEVICE_ALREADY_LATEST_VERSION(-6131, { resString.value.errorDeviceAlreadyLatestVersion }),
    DOWNLOAD_VERIFICATION_FAILED(-6132, { resString.value.errorDownloadVerificationFailed }),
    DOWNLOAD_FAILED(-6133, { resString.value.errorDownloadFailed }),
    REJECT_RESET_WHILE_UPDATING(-6134, { resString.value.errorRejectResetWhileUpdating }),
    UNKNOWN_ERROR_WHILE_UPDATING(-6137, { resString.value.errorUnknownErrorWhileUpdating }),
    DEVICE_FIRMWARE_MISMATCH(-6138, { resString.value.errorDeviceFirmwareMismatch }),
    FILE_FORMAT_MISMATCH(-6140, { resString.value.errorFileFormatMismatch }),
    STORE_MISMATCH(-6141, { resString.value.errorStoreMismatch }),
    DEVICE_MISMATCH(-6142, { resString.value.errorDeviceMismatch }),
    ENGINE_VERSION_MISMATCH(-6143, { resString.value.errorEngineVersionMismatch }),
    APP_UPDATE_FAILED(-6144, { resString.value.errorAppUpdateFailed }),
    JSON_PARSING_FAILED(-6200, { resString.value.errorJsonParsingFailed }),
    FILE_DOES_NOT_EXIST(-6202, { resString.value.errorFileDoesNotExist }),
    FAILED_TO_WRITE_FILE1(-6203, { resString.value.errorFailedToWriteFile1 }),
    FAILED_TO_WRITE_FILE2(-6204, { resString.value.errorFailedToWriteFile2 }),
    NETWORK_ERROR(-6207, { resString.value.errorNetworkError }),
    ALGORITHM_API_TIMEOUT(-6209, { resString.value.errorAlgorithmApiTimeout }),
    UNKNOWN_MISTAKE(-6210, { resString.value.errorUnknownMistake }),
    FILE_VERIFICATION_FAILED(-6211, { resString.value.errorFileVerificationFailed }),
    LOGIN_FAILED(-6212, { resString.value.errorLoginFailed }),
    PARAMETER_ERROR(-6213, { resString.value.errorParameterError }),
    SYNC_REQUEST_TIMED_OUT(-6214, { resString.value.errorSyncRequestTimedOut }),
    TEMPLATES_MANIPULATION_DISABLED(-6217, { resString.value.errorTemplatesManipulationDisabled }),
    ALGORITHM_API_ERROR(-6500, { resString.value.errorAlgorithmApiError }),
    /**
     * The monitoring codes sit apart from the -6xxx block, but lookup treats every code the same
     * way.
     */
    MONITORING_ERROR(-10001, { resString.value.errorMonitoring }),
    MONITORING_SERVER_ERROR(-10002, { resString.value.errorMonitoringServer });


    companion object {
        /**
         * Scans entries in declaration order and takes the first match, so any duplicated code
         * would resolve to the earlier entry. An unknown code such as 12345 yields the
         * errorUnknownErrorCode text followed by ": 12345". A known code, for example -6207,
         * yields the errorNetworkError text.
         */
        fun getByCode(code: Int): String = entries.find { it.code == code }?.meaning?.invoke() ?: "${resString.value.errorUnknownErrorCode}: $code"
    }
}
