/*
 * Calls every Repository method through createRepository, as the GUI does, against a DeviceStub
 * started fresh before each test. Success is code 0, and written values are checked by reading
 * them back. Long operations such as export, import and upgrade are polled until they reach a
 * terminal status. The error cases cover a wrong base path that gives HTTP 404, device and
 * monitoring error codes, and a closed port that gives -1, null or an empty list.
 */
package ru.obmenia.data

import java.io.File
import java.net.ServerSocket
import kotlin.io.path.createTempDirectory
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import ru.obmenia.data.deviceModels.CalibrationParamsBody
import ru.obmenia.data.deviceModels.StatusBody
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.monitoringModels.AgentRecognitionStatisticRequestBody
import ru.obmenia.data.repository.Repository
import ru.obmenia.stub.DeviceStub
import ru.obmenia.util.convertBase64ToImageBitmap
import ru.obmenia.util.createRepository

/** Every Repository call, made through createRepository as the GUI makes it, against the device stand-in. */
class RepositoryTest {
    private lateinit var stub: DeviceStub
    private lateinit var repo: Repository
    /**
     * A getter, so it reads stub.port only once the stub exists. Reading it before start would
     * throw for the uninitialized lateinit stub.
     */
    private val address get() = "127.0.0.1:${stub.port}"

    /**
     * The stub has to start before the repository is built, because the address needs its port.
     */
    @BeforeTest fun start() { stub = DeviceStub.start(0); repo = createRepository(address) }
    @AfterTest fun stop() = stub.stop()

    /** Polls a status call until it leaves the in-progress states. */
    private fun poll(done: Set<Int>, call: suspend () -> StatusBody): StatusBody = runBlocking {
        // One call plus up to 20 more, and calling stops once the status is in done. A status that
        // never finishes is returned as it is, so the caller's assertEquals shows the status it
        // got stuck in.
        var s = call()
        repeat(20) { if (s.status !in done) s = call() }
        s
    }

    @Test fun items() = runBlocking {
        val added = repo.addItemTemplate("apple")
        assertEquals(0, added.code)
        // The template's image comes back as base64 and decodes to a bitmap 64 px wide.
        assertEquals(64, convertBase64ToImageBitmap(added.data!!.imageBase64!!).width)
        assertEquals(listOf(added.data!!.sid!!), repo.getItemTemplateList("apple").data)
        assertEquals(0, repo.setSoldOutStatus("apple", true).code)
        val item = repo.getItemsList().data!!.single()
        assertEquals(Triple("apple", 1, true), Triple(item.id, item.templateCount, item.soldOut))
        assertEquals(0, repo.deleteItemTemplate("apple", added.data!!.sid!!).code)
        // Removing apple's only template empties its template list, but apple stays in the item
        // list checked below.
        assertEquals(emptyList(), repo.getItemTemplateList("apple").data)
        repo.addItemTemplate("pear"); repo.addItemTemplate("plum")
        assertEquals(0, repo.deleteAllItemTemplates("pear").code)
        // deleteAllItemTemplates removes only pear. The remaining items are expected in the order
        // they were added.
        assertEquals(listOf("apple", "plum"), repo.getItemsList().data!!.map { it.id })
        assertEquals(0, repo.deleteAllTemplates().code)
        assertEquals(emptyList(), repo.getItemsList().data)
    }

    @Test fun deletionOnAllDevices() = runBlocking {
        repo.addItemTemplate("apple")
        assertEquals(0, repo.deleteItemOnAllDevices("apple").code)
        val progress = repo.getDeletionItemsOnAllDevicesStatus().data!!.single()
        assertEquals("apple" to listOf("STUB00000001"), progress.id to progress.SNs)
        assertEquals(0, repo.cancelDeletionItemOnAllDevices("apple").code)
        assertEquals(emptyList(), repo.getDeletionItemsOnAllDevicesStatus().data)
    }

    @Test fun exportAndImport() = runBlocking {
        repo.addItemTemplate("apple")
        assertEquals(0, repo.startTemplateExport().code)
        // The terminal statuses are 3, 4 and 6, and success is 3. For import below the terminal
        // set is 4, 5 and 6, with success at 4.
        val exported = poll(setOf(3, 4, 6)) { repo.getTemplateExportStatus() }
        assertEquals(3, exported.status)
        val folder = createTempDirectory().toFile()
        // Unlike the other calls, the download reports its code as a String.
        assertEquals("0", repo.downloadExportedTemplateFile(exported.filename!!, folder.path, address))
        repo.deleteAllTemplates()
        assertEquals(0, repo.startTemplateImport(File(folder, exported.filename!!).path, true).code)
        assertEquals(4, poll(setOf(4, 5, 6)) { repo.getTemplateImportStatus() }.status)
        assertEquals(listOf("apple"), repo.getItemsList().data!!.map { it.id })
    }

    @Test fun sync() = runBlocking {
        assertEquals(0, repo.setSyncSlave(true, false, "10.0.0.2", "").code)
        var info = repo.getDeviceInfo().data!!
        // An empty port string leaves masterSyncPort null, while the master IP and both flags read
        // back as set.
        assertEquals(listOf("slave", "10.0.0.2", null, true, false),
            listOf(info.syncMode, info.masterIP, info.masterSyncPort, info.enableUpload, info.enableDownload))
        assertEquals(0, repo.setSyncMaster(false, true).code)
        assertEquals("master", repo.getDeviceInfo().data!!.syncMode)
        assertEquals(0, repo.setSyncNormal(false, false).code)
        assertEquals(0, repo.setSuperior("SN9", "10.0.0.9").code)
        assertEquals("SN9" to "10.0.0.9", repo.getSuperior().data!!.let { it.sn to it.ip })
        assertEquals(0, repo.setSyncLimit(8).code)
        assertEquals(8, repo.getSyncLimit().data!!.limit)
        assertEquals(0, repo.setSoldOutLimit(4).code)
        info = repo.getDeviceInfo().data!!
        // The sync and sold-out limits also show up in the device info, next to the mode set by
        // setSyncNormal.
        assertEquals(listOf("normal", 8, 4), listOf(info.syncMode, info.syncLimit, info.soldOutLimit))
        assertEquals(0, repo.startSync().code)
        var status = repo.getSyncStatus().data!!
        // Up to five more reads while the sync runs. The sync must report "Free" by then.
        repeat(5) { if (status.message != "Free") status = repo.getSyncStatus().data!! }
        assertEquals("Free", status.message)
    }

    /** The confirmed item's rank reaches the agent's statistics (4th of five: position4Count). */
    @Test fun recognitionAndStatistics() = runBlocking {
        listOf("a", "b", "c", "d", "e").forEach { repo.addItemTemplate(it) }
        assertEquals(0, repo.setRecognitionMaxResult(5).code)
        assertEquals(0, repo.setRecognitionSpeed("fast").code)
        assertEquals(5 to "fast", repo.getDeviceInfo().data!!.let { it.maxResultNum to it.predictSpeed })
        val result = repo.recognizeObject()
        val items = result.data!!.items
        assertEquals(5, items.size)
        // The result order is not relied on, so the items are sorted by score and index 3 picks
        // the fourth-ranked one.
        val fourth = items.sortedByDescending { it.score }[3].id!!
        assertEquals(0, repo.setRecognitionFeedback(result.data!!.sid!!, fourth, items).code)
        val stat = repo.getRecognitionStatistic(AgentRecognitionStatisticRequestBody(requestType = "DAYS")).data!!.single()
        // The statistic entry's code is the id of the confirmed item.
        assertEquals(fourth, stat.code)
        val day = stat.predictionDataList.single()
        assertEquals(listOf(0, 0, 0, 1, 0), listOf(day.position1Count, day.position2Count, day.position3Count,
            day.position4Count, day.position5Count))
    }

    @Test fun system() = runBlocking {
        assertEquals("STUB00000001", repo.getDeviceInfo().data!!.sn)
        assertEquals("STUB00000001", repo.getBoardInfo().data!!.sn)
        assertEquals(0, repo.setExtraInfo("42", "Shop", "Bakery").code)
        assertEquals(listOf("42", "Shop", "Bakery"), repo.getExtraInfo().data!!.let { listOf(it.storeId, it.storeName, it.storeDepartment) })
        assertEquals(0, repo.setTime(1_000_000_000, 0).code)
        assertTrue(repo.getTime().data!!.seconds!! in 1_000_000_000L..1_000_000_005L)
        assertEquals(0, repo.setLearnMode(2).code)
        assertEquals(2, repo.getLearnMode().data!!.mode)
        assertEquals(0, repo.rebootDevice().code)
        // enableInternetOnce is checked only for its code.
        assertEquals(0, repo.enableInternetOnce().code)
        assertEquals(0, repo.resetDevice().code)
        // The reset brings the learn mode from 2 back to 1.
        assertEquals(1, repo.getLearnMode().data!!.mode)
    }

    @Test fun imageAndCalibration() = runBlocking {
        assertEquals(640, repo.getImage()!!.width)
        val area = CalibrationParamsBody(height = 100, left = 10, top = 20, width = 200)
        assertEquals(0, repo.setCalibration(area).code)
        // assertEquals depends on CalibrationParamsBody's equals to compare the four values.
        assertEquals(area, repo.getCalibration().data)
    }

    @Test fun upgrade() = runBlocking {
        // One hundred bytes with values 0 to 99. The file is deleted when the JVM exits.
        val file = File.createTempFile("firmware", ".bin").apply { writeBytes(ByteArray(100) { it.toByte() }); deleteOnExit() }
        for (v2 in listOf(true, false)) {
            assertEquals(0, repo.startOfflineUpgrade(file.path, v2).code)
            // Both upgrade variants go through the same start and poll. The terminal statuses are
            // 4 to 7, and success is 4.
            assertEquals(4, poll(setOf(4, 5, 6, 7)) { repo.getOfflineUpgradeStatus(v2) }.status)
        }
        assertEquals("1.0.2", repo.getDeviceInfo().data!!.firmware)
    }

    @Test fun agent() = runBlocking {
        assertEquals(0, repo.setMonitoringAgentConfig(AgentConfigBody(loggingLevel = "debug", monitoringRequestFrequency = 5000)).code)
        val config = repo.getMonitoringAgentConfig(listOf("logging_level", "monitoring_request_frequency")).data!!
        // Only the requested keys are filled in, so deviceIp stays null.
        assertEquals(listOf<Any?>("debug", 5000, null), listOf(config.loggingLevel, config.monitoringRequestFrequency, config.deviceIp))
        // With an empty key list the whole config is returned, including deviceIp.
        assertEquals("127.0.0.1", repo.getMonitoringAgentConfig(listOf()).data!!.deviceIp)
        assertEquals(0, repo.checkConnectMonitoringAgent().code)
        val info = repo.getInfo().data!!
        assertEquals("stub-agent-1.0" to 5, info.agentVersion to info.sourceModePollingIntervalSec)
    }

    @Test fun monitoring() = runBlocking {
        assertEquals(12, repo.getMonitoringStoreRegions().size) // two pages of 10
        assertEquals(4, repo.getMonitoringStoreTypes().size)
        assertEquals(5, repo.getMonitoringStoreDepartments().size)
        // This call returns the store list directly, not a coded result. Every store has to belong
        // to the requested region.
        val stores = repo.getMonitoringStores("region-01", "")
        assertTrue(stores.isNotEmpty() && stores.all { it.region?.id == "region-01" })
        val model = repo.createMonitoringDeviceModel("RM-900").data!!.data!!
        assertEquals(model.id, repo.getMonitoringDeviceModels("RM-900").single().id)
        assertEquals(4, repo.getMonitoringDeviceModels().size) // 3 recognition modules + the new one; scales filtered out
        val created = repo.createMonitoringDevice("SN-NEW", model.id!!, stores[0].id!!, "")
        val id = created.data!!.data!!.id!!
        // The update moves the device to dep-02, and the page request below is filtered on that
        // department.
        assertEquals(0, repo.updateMonitoringDevice(id, "SN-NEW2", model.id!!, stores[0].id!!, "dep-02").code)
        val page = repo.getMonitoringDevicesOnPage(stores[0].id!!, "dep-02", 1, 50).data!!
        assertEquals("SN-NEW2", page.data.single { it.id == id }.serialNumber)
        assertEquals(0, repo.deleteMonitoringDevice(id).code)
        // An empty department filter lists the store's whole page, and the deleted id must be
        // absent from it.
        assertTrue(repo.getMonitoringDevicesOnPage(stores[0].id!!, "", 1, 50).data!!.data.none { it.id == id })
    }

    @Test fun deviceAndMonitoringErrorCodes() = runBlocking {
        // Learn mode 7 is refused with device code -6213. The monitoring last error stays empty,
        // because that call goes to the device, not to monitoring.
        assertEquals(-6213, repo.setLearnMode(7).code)
        assertEquals("", repo.getMonitoringLastError())
        val duplicate = repo.createMonitoringDevice("SN1001", "model-01", "store-01", "")
        // The test expects -10001 for this serial, and the monitoring last error to be filled in.
        assertEquals(-10001, duplicate.code)
        assertTrue(repo.getMonitoringLastError().isNotEmpty())
    }

    /** A server without the API (404 on every path): the HTTP status, or the call's own code, comes back. */
    @Test fun httpError() = runBlocking {
        // A base path the server does not serve, so every path answers 404.
        val missing = createRepository("$address/none")
        assertEquals(404, missing.getItemsList().code)
        assertEquals(404, missing.deleteAllTemplates().code)
        // setSuperior reports its own code -6001 here, not the HTTP status.
        assertEquals(-6001, missing.setSuperior("SN", "ip").code)
        // A missing export file gives "-1" as a string.
        assertEquals("-1", repo.downloadExportedTemplateFile("no-such-file", createTempDirectory().toString(), address))
    }

    @Test fun noServer() = runBlocking {
        // Takes a free port and closes the socket at once, so nothing is listening on it. Each
        // call then fails to connect: -1 codes, a null image and an empty region list.
        val port = ServerSocket(0).use { it.localPort }
        val offline = createRepository("127.0.0.1:$port")
        assertEquals(-1, offline.getItemsList().code)
        assertEquals(-1, offline.setSyncNormal(true, true).code)
        assertEquals(-1, offline.getDeviceInfo().code)
        assertNull(offline.getImage())
        assertEquals(emptyList(), offline.getMonitoringStoreRegions())
    }
}
