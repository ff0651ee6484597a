/*
 * Serves as a command-line client for a recognition camera or monitoring agent, taking a device IP
 * and an API method name from the arguments. It prints usage and exits on empty or help input,
 * then extracts the two required options and rejects an IP that is not valid IPv4. It builds a
 * repository bound to that IP and picks one repository call from a chain of method-name
 * comparisons. Most branches only prepare a Retrofit Call, which is then run synchronously so its
 * JSON body can be pretty-printed. The file download and image branches do their own work and end
 * the process at once.
 */
package ru.obmenia

import java.io.IOException

import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

import okhttp3.ResponseBody

import retrofit2.Call

import ru.obmenia.data.api.ApiMethod
import ru.obmenia.data.repository.createRepository
import ru.obmenia.utils.argumentsPrint
import ru.obmenia.utils.isValidIPv4
import ru.obmenia.utils.prettyPrintJson

class Main {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun main(args: Array<String>) {

            // Arguments are echoed before any check, so even help or rejected input gets printed
            // first.
            argumentsPrint(args)

            // Only the first argument is checked for help, so a help flag placed after other
            // options does not print usage here.
            if (args.isEmpty() || args[0] == "-help" || args[0] == "--help") {
                println("Правила ввода параметров:")
                // Each option has a short form taken with one dash and a long form taken with two;
                // the next line shows the long form of the same pair.
                println("-${ProgramParams.DEVICE_IP.baseName} VALUE1 -${ProgramParams.METHOD.baseName} VALUE2")
                println("--${ProgramParams.DEVICE_IP.longName} VALUE1 --${ProgramParams.METHOD.longName} VALUE2\n")
                println("Обязательные базовые параметры: -${ProgramParams.DEVICE_IP.baseName}(--${ProgramParams.DEVICE_IP.longName}), -${ProgramParams.METHOD.baseName}(--${ProgramParams.METHOD.longName})")
                println("Индивидуальные вводные параметры для методов соответствуют документации API для камеры распознавания VISION AI\n")
                println("Поддерживаемые методы:")
                // Enum values() returns the methods in declaration order, so the list follows the
                // order of ApiMethod's constants.
                ApiMethod.values().forEach { println(it.methodName) }
                return
            }

            // Only the device IP and the method are declared as parameters for extraction; every
            // method-specific value is read later from the full args array by the repository
            // calls.
            val methodArg = arrayOf(
                ProgramParams.DEVICE_IP,
                ProgramParams.METHOD,
            )

            val cmd = paramsExtractor(args, methodArg)
            // Options are looked up by their short base name, even when the user typed the long
            // form.
            val ip = cmd.getOptionValue(ProgramParams.DEVICE_IP.baseName)

            // Validation runs before createRepository, so no repository or client is built for a
            // malformed address; a bad value ends with exit code 1.
            if (!isValidIPv4(ip)) {
                println("Ошибка: Некорректный IP-адрес устройства или агента мониторинга")
                exitProcess(1)
            }

            val repository = createRepository(ip)

            // Every branch below either assigns this Call or ends the process, since exitProcess
            // never returns; that is why execute() can be called on it after the chain.
            var callResult: Call<ResponseBody>? = null
            val methodName = cmd.getOptionValue(ProgramParams.METHOD.baseName)

            // The method name must match an ApiMethod's methodName exactly, so case or spelling
            // differences fall through to the unsupported-method branch.
            if (methodName == ApiMethod.DOWNLOAD_TEMPLATE_FILE.methodName) {
                repository.downloadTemplateFile(args)
                // The download is handled by the repository itself; the process ends here
                exitProcess(0)
            } else if (methodName == ApiMethod.GET_ITEM_LIST.methodName) {
                // Methods that need no extra input are called without args, so any extra options
                // given for them are ignored.
                callResult = repository.getItemsList()
            } else if (methodName == ApiMethod.GET_ITEM_TEMPLATE_LIST.methodName) {
                callResult = repository.getItemTemplateList(args)
            } else if (methodName == ApiMethod.ADD_ITEM_TEMPLATE.methodName) {
                callResult = repository.addItemTemplate(args)
            } else if (methodName == ApiMethod.SET_SOLD_OUT_STATUS.methodName) {
                callResult = repository.setSoldOutStatus(args)
            } else if (methodName == ApiMethod.DELETE_ITEM_TEMPLATE.methodName) {
                callResult = repository.deleteItemTemplate(args)
            } else if (methodName == ApiMethod.DELETE_ITEM.methodName) {
                callResult = repository.deleteAllItemTemplates(args)
            } else if (methodName == ApiMethod.CLEAR_ALL_TEMPLATE.methodName) {
                callResult = repository.deleteAllTemplates()
            } else if (methodName == ApiMethod.SET_DELETION_ALL_FLAG.methodName) {
                callResult = repository.deleteItemOnAllDevices(args)
            } else if (methodName == ApiMethod.CLEAR_DELETION_ALL_FLAG.methodName) {
                callResult = repository.cancelDeletionItemOnAllDevices(args)
            } else if (methodName == ApiMethod.GET_DELETION_ALL_PROGRESS.methodName) {
                callResult = repository.getDeletionItemsOnAllDevicesStatus()
            } else if (methodName == ApiMethod.EXPORT_TEMPLATE.methodName) {
                callResult = repository.startTemplateExport(args)
            } else if (methodName == ApiMethod.EXPORT_TEMPLATE_STATUS.methodName) {
                callResult = repository.getTemplateExportStatus()
            } else if (methodName == ApiMethod.IMPORT_TEMPLATE.methodName) {
                callResult = repository.startTemplateImport(args)
            } else if (methodName == ApiMethod.IMPORT_TEMPLATE_STATUS.methodName) {
                callResult = repository.getTemplateImportStatus()
            } else if (methodName == ApiMethod.SET_SYNC_NORMAL.methodName) {
                callResult = repository.setSyncNormal(args)
            } else if (methodName == ApiMethod.SET_SYNC_MASTER.methodName) {
                callResult = repository.setSyncMaster(args)
            } else if (methodName == ApiMethod.SET_SYNC_SLAVE.methodName) {
                callResult = repository.setSyncSlave(args)
            } else if (methodName == ApiMethod.MANUAL_SYNC.methodName) {
                callResult = repository.startSync()
            } else if (methodName == ApiMethod.GET_SYNC_STATUS.methodName) {
                callResult = repository.getSyncStatus()
            } else if (methodName == ApiMethod.SET_SUPERIOR.methodName) {
                callResult = repository.setSuperior(args)
            } else if (methodName == ApiMethod.GET_SUPERIOR.methodName) {
                callResult = repository.getSuperior()
            } else if (methodName == ApiMethod.SET_SYNC_LIMIT.methodName) {
                callResult = repository.setSyncLimit(args)
            } else if (methodName == ApiMethod.GET_SYNC_LIMIT.methodName) {
                callResult = repository.getSyncLimit()
            } else if (methodName == ApiMethod.SET_SOLD_OUT_LIMIT.methodName) {
                callResult = repository.setSoldOutLimit(args)
            } else if (methodName == ApiMethod.GET_RESULT.methodName) {
                callResult = repository.recognizeObject()
            } else if (methodName == ApiMethod.RESULT_FEEDBACK.methodName) {
                callResult = repository.setRecognitionFeedback(args)
            } else if (methodName == ApiMethod.SET_PREDICT_SPEED.methodName) {
                callResult = repository.setRecognitionSpeed(args)
            } else if (methodName == ApiMethod.SET_MAX_RESULT.methodName) {
                callResult = repository.setRecognitionMaxResult(args)
            } else if (methodName == ApiMethod.GET_DEVICE_INFO.methodName) {
                callResult = repository.getDeviceInfo()
            } else if (methodName == ApiMethod.GET_BOARD_INFO.methodName) {
                callResult = repository.getBoardInfo()
            } else if (methodName == ApiMethod.GET_EXTRA_INFO.methodName) {
                callResult = repository.getExtraInfo()
            } else if (methodName == ApiMethod.SET_EXTRA_INFO.methodName) {
                callResult = repository.setExtraInfo(args)
            } else if (methodName == ApiMethod.RESET_DEVICE.methodName) {
                callResult = repository.resetDevice()
            } else if (methodName == ApiMethod.REBOOT.methodName) {
                callResult = repository.rebootDevice()
            } else if (methodName == ApiMethod.SET_TIME.methodName) {
                callResult = repository.setTime(args)
            } else if (methodName == ApiMethod.GET_TIME.methodName) {
                callResult = repository.getTime()
            } else if (methodName == ApiMethod.GET_LEARNMODE.methodName) {
                callResult = repository.getLearnMode()
            } else if (methodName == ApiMethod.SET_LEARNMODE.methodName) {
                callResult = repository.setLearnMode(args)
            } else if (methodName == ApiMethod.GET_IMAGE.methodName) {
                // Like the template download, the image request is handled entirely inside the
                // repository and yields no Call, so the process exits with 0 right after it.
                repository.getImage(args)
                exitProcess(0)
            } else if (methodName == ApiMethod.SET_CALIB.methodName) {
                callResult = repository.setCalibration(args)
            } else if (methodName == ApiMethod.GET_CALIB.methodName) {
                callResult = repository.getCalibration()
            } else if (methodName == ApiMethod.OFFLINE_UPGRADE.methodName) {
                callResult = repository.startOfflineUpgrade(args)
            } else if (methodName == ApiMethod.OFFLINE_UPGRADE_STATUS.methodName) {
                callResult = repository.getOfflineUpgradeStatus()
            } else if (methodName == ApiMethod.START_RESTORE.methodName) {
                callResult = repository.startRestore(args)
            } else if (methodName == ApiMethod.GET_RESTORE_STATUS.methodName) {
                callResult = repository.getRestoreStatus()
            } else if (methodName == ApiMethod.AGENT_GET_CONFIG.methodName) {
                callResult = repository.getMonitoringAgentConfig(args)
            } else if (methodName == ApiMethod.AGENT_SET_CONFIG.methodName) {
                callResult = repository.setMonitoringAgentConfig(args)
            } else if (methodName == ApiMethod.AGENT_CHECK_CONNECT.methodName) {
                callResult = repository.checkConnectMonitoringAgent()
            } else if (methodName == ApiMethod.AGENT_GET_STATISTIC.methodName) {
                callResult = repository.getAgentRecognitionStatistic(args)
            } else if (methodName == ApiMethod.AGENT_GET_INFO.methodName) {
                callResult = repository.getAgentInfo()
            } else {
                // An unknown or missing method name ends with exit code 1 after listing the valid
                // names, so the code after this chain only runs when a Call was produced.
                println("Ошибка: Задан неподдерживаемый метод")

                println("Поддерживаемые методы:")
                ApiMethod.values().forEach { println(it.methodName) }

                exitProcess(1)
            }

            // Both network failures and errors while reading the body are caught here and only
            // printed, so the process ends normally even when a request fails.
            try {
                // execute() blocks the main thread until the device answers or the client gives
                // up, then returns the whole response.
                val response = callResult.execute()
                // isSuccessful is true only for HTTP codes 200 to 299; any other code, for example
                // 404, goes to the else branch below.
                if (response.isSuccessful) {
                    // string() reads the whole body into memory as text; body() can be null, and
                    // the safe call then leaves the string null.
                    val responseBodyStr: String? = response.body()?.string()

                    // A successful response without a body prints nothing, not even the header
                    // line.
                    if (responseBodyStr != null) {
                        println("Полученный ответ:")
                        prettyPrintJson(responseBodyStr)
                    }
                } else {
                    // Only the numeric status is shown for a failed request; the error body the
                    // device may have sent is not read.
                    println("Ошибка: код ${response.code()}")
                }
            } catch (e: Exception) {
                // The message of the caught exception is printed as it is, which for some
                // exceptions may be the word null.
                println("Ошибка: ${e.message}")
            }
        }
    }
}
