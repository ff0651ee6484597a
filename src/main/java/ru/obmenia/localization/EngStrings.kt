/*
 * Supplies the English text for the ResStrings members as a singleton whose properties are fixed
 * string literals. Each property overrides a member of ResStrings, so code that reads text through
 * a ResStrings reference gets these values when this object is the one it holds. The values are
 * set once, when the object is first accessed, and never change afterwards. Nothing here formats,
 * selects or looks up text at run time; the only work done is joining two literals for one entry.
 */
package ru.obmenia.localization

/**
 * Every property is marked override, so renaming or removing a member in ResStrings makes the
 * matching line here fail to compile until it is changed to match.
 */
object EngStrings : ResStrings {
    // Titles
    override val deviceInfoSection: String = "General Information"
    override val calibrationSection: String = "Calibration"
    override val backupSection: String = "Backup"
    override val recognizableItemsSection: String = "Recognizable Items"
    override val trainingSection: String = "Training Model"
    override val recognitionSection: String = "Recognition"
    override val gettingImageSection: String = "Current Camera Screen"
    override val upgradeSection: String = "Upgrade"
    override val monitoringAgentSection: String = "Monitoring Agent"
    /**
     * This label is read from its own property, separate from the nearby settings entry, so
     * changing one leaves the other untouched.
     */
    override val settingButton: String = "Settings"

    /**
     * These labels carry no trailing colon or punctuation, so any separator shown next to a value
     * has to come from wherever the label is placed.
     */
    override val softwareVersion: String = "Software Version"
    override val connectAddress: String = "Connect Address"
    override val result: String = "Result"
    override val programLang: String = "Program Language"
    override val theme: String = "Theme"
    /**
     * These are the English names of the two language choices, kept separate from the language
     * property itself, so they can be shown side by side in a language list.
     */
    override val russian: String = "Russian"
    override val english: String = "English"

    /**
     * This entry reads "Lock" while the one below reads "Unlock", so the two texts match opposite
     * states of the hidden sections despite the similar names.
     */
    override val lockServiceMode: String = "Lock hidden sections"
    override val onLockServiceMode: String = "Unlock hidden sections"
    override val onLockServiceModeDescription: String = "Enter the service password to unlock hidden sections"
    override val buttonSave: String = "Save"
    override val buttonDefault: String = "Default"
    override val buttonCancel: String = "Cancel"


    /**
     * The action label is "Recognize" even though the property name suggests fetching a list; the
     * text goes by the action, not the name.
     */
    override val getRecognitionList: String = "Recognize"
    override val confirmRecognitionResult: String = "Confirm Recognition"


    // General
    override val confirmButton: String = "Confirm"
    /**
     * These short verbs are generic button captions that more than one section can reuse.
     */
    override val getButton: String = "Get"
    override val sendButton: String = "Send"
    override val chooseButton: String = "Choose"

    // Device Info
    override val getDeviceInfoButton: String = "Get Device Information"
    /**
     * Each of these three labels names a one-off action on the device, written as a command.
     */
    override val synchronizeDevice: String = "Force device synchronization"
    override val enableInternetOnce: String = "Enable one-time internet access"
    override val setTime: String = "Set current time"

    override val engine: String = "Engine"
    override val firmware: String = "Firmware"
    override val learnMode: String = "Learning Mode"
    override val serialNumber: String = "Serial Number"
    /**
     * The unit is written into the label ("in days"), so a number shown beside it needs no suffix
     * of its own.
     */
    override val soldOutLimit: String = "SoldOut Limit, in days"
    /**
     * This text is long enough to need its own line in the source; it is still a single plain
     * literal.
     */
    override val templateSyncLimit: String =
        "Number of templates attached to the object for its synchronization"
    override val sync: String = "Sync Version"
    override val syncDate: String = "Sync Date"
    override val syncMode: String = "Sync Mode"
    /**
     * The three learning labels cover on, on with the "no templates added" limit, and off; a new
     * learning state needs a new property both here and in ResStrings.
     */
    override val learningOn: String = "Learning On"
    override val learningLimited: String = "Learning On (no templates added)"
    override val learningOff: String = "Learning Off"
    override val areYouSure: String = "Are you sure?"
    override val appVersion: String = "Module software version"
    override val itemCount: String = "Number of recognized items"
    override val maxResultCount: String = "Maximum number of recognition results"
    override val recognitionSpeed: String = "Recognition speed"
    override val inSynchronize: String = "In synchronization process"
    override val syncTime: String = "Synchronization time"
    override val storeId: String = "Store identifier"
    override val storeName: String = "Store name"
    override val storeDepartment: String = "Store department"

    /**
     * These two words are the values for the recognition speed setting labelled above.
     */
    override val fastSpeed: String = "Fast"
    override val normalSpeed: String = "Normal"

    /**
     * A generic yes/no pair written as "Allowed" and "Not allowed", separate from the
     * enabled/disabled pair further down.
     */
    override val allowed: String = "Allowed"
    override val notAllowed: String = "Not allowed"

    // Calibration
    override val getCalibrationParamsButton: String = "Get Calibration Data"
    override val setCalibrationParamsButton: String = "Set Calibration Data"
    /**
     * The position fields are labelled "X" and "Y" even though the properties are named left and
     * top, while the size fields spell out "Width" and "Height".
     */
    override val left: String = "X"
    override val top: String = "Y"
    override val width: String = "Width"
    override val height: String = "Height"

    // Reset
    override val deviceResetButton: String = "Reset Device to Factory Settings"
    override val deviceRebootButton: String = "Reboot Recognition Module"

    // Backup
    override val gettingBackupTitle: String = "Getting Backup File"
    override val sendingBackupTitle: String = "Sending Backup File"


    /**
     * One label names a folder and the other a single file path, matching the two backup
     * directions titled above.
     */
    override val backupSaveFolder: String = "Backup Save Folder"
    override val backupFilePath: String = "Backup File Path"


    // Recognizable Items
    override val getRecognizableItemListButton: String = "Query The Recognizable List"
    override val deleteAllItemsFromCurrentDevice: String = "Delete all items from current device"
    override val name: String = "Name"
    override val templateCount: String = "Templates"
    /**
     * The two literals are joined with + when the object initializes, giving one string; the line
     * break in the source adds no newline to the text.
     */
    override val itemSoldOut: String = "Product appearing in recognition results " +
            "(auto-removal threshold exceeded)"
    override val templateList: String = "List of recognition templates"
    override val deleteItem: String = "Delete object"
    /**
     * The following captions are plain one-word or two-word labels for the recognizable-items
     * section.
     */
    override val score: String = "Score"

    // Current Screen
    override val getImageButton: String = "Get Image"
    /**
     * Start and stop video are two separate captions rather than one toggled text.
     */
    override val getVideoButton: String = "Start Getting Video"
    override val stopVideoButton: String = "Stop Getting Video"

    // Upgrade
    override val upgradeFilePath: String = "Path to the upgrade file"

    // Task
    override val statusNoTask: String = "Task not set"
    override val statusPreparing: String = "Preparing data..."
    override val statusPreparingFail: String = "Failed to prepare data"
    override val statusImporting: String = "Importing..."
    override val statusImportingFail: String = "Failed to import"
    override val statusVerification: String = "Verifying..."
    override val statusVerificationFail: String = "Failed to verify"
    override val statusTransferring: String = "Transferring..."
    override val statusTransferringFail: String = "Failed to transfer"
    override val statusUpgrading: String = "Upgrading..."
    override val statusUpgradingFail: String = "Failed to upgrade"
    /**
     * Unlike the stage pairs above, this status explains a cause (no data to build a model file)
     * rather than naming a stage.
     */
    override val statusEmptyFile: String = "Model file generation is not possible due to missing data"

    // Errors
    override val errorUnknownErrorCode: String = "Error code №"
    override val errorNoError: String = "No error"
    /**
     * This message is worded for the user as a version mismatch, not as the raw condition the
     * property name describes.
     */
    override val errorMethodNotFound: String =
        "This functionality does not correspond to the current version of the device"
    override val errorTimeout: String = "Response timeout"
    override val errorCameraLost: String = "Camera lost"
    override val errorDeviceCommunicationUnknownCommand: String = "Device communication unknown command"
    override val errorDeviceActivated: String = "Device is activated"
    override val errorStoreIdFormatError: String = "Store id format error"
    override val errorServerFailedToVerifyStore: String = "The server failed to verify the store"
    override val errorDeviceNotActivated: String = "Device not activated"
    override val errorDownloadNotStarted: String = "Download not started"
    override val errorDeviceAlreadyLatestVersion: String = "The device is already the latest version"
    override val errorDownloadVerificationFailed: String = "Download verification failed"
    override val errorDownloadFailed: String = "Download failed"
    override val errorDeviceFirmwareMismatch: String = "Device firmware mismatch, function limited"
    override val errorFileFormatMismatch: String = "File format mismatch"
    override val errorStoreMismatch: String = "Store mismatch"
    override val errorDeviceMismatch: String = "Device mismatch"
    override val errorEngineVersionMismatch: String = "Engine version mismatch"
    override val errorJsonParsingFailed: String = "Json parsing failed"
    override val errorFileDoesNotExist: String = "File does not exist"
    override val errorFailedToWriteFile1: String = "Failed to write file"
    /**
     * This entry and the one before it hold the same text, so the user sees the same message for
     * either of the two codes.
     */
    override val errorFailedToWriteFile2: String = "Failed to write file"
    override val errorNetworkError: String = "Network Error"
    override val errorAlgorithmApiTimeout: String = "Algorithm API timeout"
    override val errorUnknownMistake: String = "Unknown mistake"
    override val errorFileVerificationFailed: String = "File verification failed"
    override val errorLoginFailed: String = "Login failed"
    override val errorParameterError: String = "Parameter error"
    override val errorSyncRequestTimedOut: String = "Sync request timed out"
    override val errorAlgorithmApiError: String = "Algorithm API error"
    override val errorRejectResetWhileUpdating: String = "Reset rejected during update"
    override val errorUnknownErrorWhileUpdating: String = "Unknown error during update"
    override val errorAppUpdateFailed: String = "Application update failed"
    /**
     * The first monitoring message covers an error reported by the server; the second covers the
     * server not being reachable at all.
     */
    override val errorMonitoring: String = "Monitoring server error"
    override val errorMonitoringServer: String = "Monitoring server is unavailable"
    /**
     * This message is long enough to wrap in the source; it is still one literal with no embedded
     * newline.
     */
    override val errorTemplatesManipulationDisabled: String =
        "Adding and deleting templates is disabled"

    // Connection to device
    override val connectionWindowTitle: String = "Device Connection"
    override val title: String = "Title"
    override val ip: String = "IP Address"
    override val port: String = "Port"
    override val addDeviceButton: String = "Add Device"
    override val closeAfterConnection: String = "Close After Connection"
    override val editDeviceButton: String = "Save Changes"
    override val responseResult: String = "Connection Result"
    override val editItem: String = "Editing"
    override val adding: String = "Adding"
    override val inscriptionConnected: String = "Connected"
    override val connectionButton: String = "Connect"
    override val disconnectionButton: String = "Disconnect"
    /**
     * The text says "Do not check connection", which describes skipping the check rather than the
     * connect-anyway wording of the name.
     */
    override val connectAnyway: String = "Do not check connection"

    // Monitoring Settings
    override val connectionSettings: String = "Connection settings"
    override val monitoringTask: String = "External tasks"
    override val fileStorageServer: String = "File storage service"
    override val otherSettings: String = "Other settings"

    override val monitoringType: String = "Monitoring service"

    /**
     * Import and export captions state the direction relative to the Agent, from it and to it
     * respectively.
     */
    override val importMonitoringConfig: String = "Import all monitoring settings from Agent"
    override val exportMonitoringConfig: String = "Export all monitoring settings to Agent"

    override val address: String = "Address"
    /**
     * The property is named clientSecret but the English text shown is "Access password".
     */
    override val clientSecret: String = "Access password"
    override val deviceId: String = "Device identifier"
    override val checkConnect: String = "Check connection with current settings"

    /**
     * The unit "sec" is written into the label itself, so the entered number needs no separate
     * unit text.
     */
    override val frequencyOfRequestsSeconds: String = "Request frequency to monitoring service, sec"

    override val monitoringTaskActivity: String = "Retrieving external tasks from the service"
    /**
     * These two words are the choices for the external-task setting labelled just above.
     */
    override val monitoringTaskEnabled: String = "Receive"
    override val monitoringTaskDisabled: String = "Do not receive"

    /**
     * The storage fields use plain one-word labels: bucket, login and password.
     */
    override val bucket: String = "Bucket"
    override val login: String = "Login"
    override val password: String = "Password"

    override val imageFolder: String = "Folder for storing images during recognition"
    override val sendingImageEnable: String = "Send recognized object images to the server"
    /**
     * The send/do-not-send pair is the choice for the image-sending setting above it.
     */
    override val sending: String = "Send"
    override val notSending: String = "Do not send"
    override val loggingType: String = "Logging level"
    /**
     * The five logging levels run from Error down to Trace, each a single capitalized word.
     */
    override val loggingTypeError: String = "Error"
    override val loggingTypeWarning: String = "Warning"
    override val loggingTypeInformation: String = "Information"
    override val loggingTypeDebug: String = "Debug"
    override val loggingTypeTrace: String = "Trace"

    //Monitoring Model
    override val deviceSelection: String = "Device selection"
    override val region: String = "Region"
    override val storeType: String = "Store format"
    override val store: String = "Store"
    override val department: String = "Department"
    override val model: String = "Model"

    /**
     * Upload and download each get their own permission label, so the two can be switched
     * separately.
     */
    override val enableUpload: String = "Allow product upload"
    override val enableDownload: String = "Allow product download"

    /**
     * Each monitoring status message ends with "!" and names the entity that already exists or was
     * not found.
     */
    override val monitoringStatusModelExists: String = "A device model with this name already exists!"
    override val monitoringStatusModelNotFound: String = "Device model not found!"
    override val monitoringStatusDeviceExists: String = "A device with this name already exists!"
    override val monitoringStatusDeviceNotFound: String = "Device not found!"
    override val monitoringStatusRegionNotFound: String = "Region not found!"
    override val monitoringStatusTypeNotFound: String = "Store format not found!"
    override val monitoringStatusStoreNotFound: String = "Store not found!"
    override val monitoringStatusDepartmentNotFound: String = "Department not found!"
    override val monitoringStatusValidationError: String = "Data validation error!"
    override val monitoringStatusJsonInvalid: String = "Invalid JSON format!"

    //Camera
    override val cameraIp: String = "IP address of the recognition camera"

    //Monitoring Agent
    override val board: String = "Board"
    override val clientID: String = "Client ID"
    override val settings: String = "Settings"

    // Prediction Statistics
    override val predictionStatistic: String = "Recognition Statistics"
    /**
     * This short caption is reused wherever an import action is labelled in the statistics
     * section.
     */
    override val import: String = "Import"
    override val predictionStatisticDataType: String = "Sample Type"
    override val dateFrom: String = "Date From"
    override val dateTo: String = "Date To"

    /**
     * The five Top labels differ only in the number, one for each rank from first to fifth.
     */
    override val top1: String = "Top 1"
    override val top2: String = "Top 2"
    override val top3: String = "Top 3"
    override val top4: String = "Top 4"
    override val top5: String = "Top 5"

    override val total: String = "Total"

    /**
     * These three captions name the time scales, days, months and years, for grouping statistics.
     */
    override val scaleByDays: String = "By Days"
    override val scaleByMonths: String = "By Months"
    override val scaleByYears: String = "By Years"

    override val paramDate: String = "Date"

    override val agentSourceMode: String = "Source mode"
    /**
     * A generic pair of status words, distinct from the allowed/not-allowed and send/do-not-send
     * pairs above.
     */
    override val enabled: String = "Enabled"
    override val disabled: String = "Disabled"

    /**
     * Unlike the monitoring frequency label, this one carries no unit, so the unit text below can
     * be shown next to the value.
     */
    override val pollingInterval: String = "Device polling interval for updated products"

    /**
     * An abbreviated unit ending in a period, short enough to sit right after a number.
     */
    override val sec: String = "sec."

    /**
     * This text names a threshold on product templates; the label does not state a unit.
     */
    override val templateThreshold: String = "Product template threshold for distribution"

    override val agentVersion: String = "Agent version"
    override val agentLogFolderPath: String = "Agent log folder path"

    override val getAgentInfoButton: String = "Get Agent information"

    override val apiVersion: String = "API Version"

    /**
     * The two counters count alerts and confirmations that were not sent to the server.
     */
    override val nonSendAlertCount: String = "Number of alerts not sent to the server"
    override val nonSendRecognitionCount: String =
        "Number of confirmations not sent to the server"

    /**
     * This text is written as a requirement on the templates being sent, though its property name
     * reads as a permission.
     */
    override val allowShareImportingTemplate: String =
        "Templates being sent must be available to other slave devices"

    /**
     * An abbreviated day unit ending in a period, in the same style as the seconds abbreviation
     * above.
     */
    override val day: String = "d."
    override val deviceDate: String = "Device datetime"
    /**
     * Deleting from one device and deleting from all devices are separate captions, and the
     * all-devices deletion also has a cancel caption.
     */
    override val deleteFromCurrentDevice: String = "Delete from current device"
    override val deleteFromAllDevice: String = "Delete from all devices"
    override val cancelDeletingFromAllDevice: String = "Cancel deletion from all devices"
    override val deletedOnDevice: String = "Deleted on devices"
    override val refreshStatus: String = "Refresh status"
    /**
     * Setting the sold-out status to false returns the item to recognition results, and setting it
     * to true removes it; keep this mapping if either text changes.
     */
    override val setFalseItemSoldOutStatus: String = "Return item to recognition results"
    override val setTrueItemSoldOutStatus: String = "Remove item from recognition results"
}
