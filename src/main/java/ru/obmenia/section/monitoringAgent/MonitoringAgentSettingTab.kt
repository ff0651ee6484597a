/*
 * Builds the settings tab for a monitoring agent as a Compose screen. MonitoringAgentSettingTab
 * always shows the monitoring type row, and shows the other rows only when the chosen type is
 * OBMENIA_MONITORING. Each row binds its input fields to MutableState fields of
 * MonitoringAgentData, so typing changes only that local state. A menu button on each row builds
 * Get and Send action handlers from the same scope, data, repository, result and isLoading states.
 * Every row reads one shared pair of isLoading and isConnected flags, so a request started in one
 * row disables the menus of all the others until the flag changes.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.MonitoringType
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.areaTitle
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.resString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.onDigitValueChange
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.components.baseActionIconButton
import java.io.File
import ru.obmenia.enum_.FileDialogType
import ru.obmenia.main.components.chooseFileButton
import ru.obmenia.main.components.openOSExplorer
import ru.obmenia.utils.isValidIPv4
import ru.obmenia.enum_.LoggingLevel

/**
 * Entry point of the tab, and the only public function here. It passes the same six arguments
 * unchanged to every row, so each row's actions write their outcome into one shared result state
 * and toggle one shared isLoading flag. A caller must keep these states across recompositions,
 * because the rows only read and write them and never create them. The rows are emitted one after
 * another with no container of their own, so the caller decides the layout that stacks them.
 */
@Composable
fun MonitoringAgentSettingTab(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // The type row is drawn before the condition below. A user who switches to a type other than
    // OBMENIA_MONITORING can still reach the selector and switch back.
    monitoringTypeRow(scope, data, repository, result, isLoading, isConnected)
    // The remaining settings only apply to the Obmenia monitoring agent
    if (data.monitoringType.value == MonitoringType.OBMENIA_MONITORING) {
        // Section headings come from resString.value, so they are read again on recomposition
        // whenever that state changes.
        areaTitle(resString.value.connectionSettings)
        // Agent address, port and client secret, plus the check connect button placed above them.
        monitoringAddressRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        // Device id field, the device picker and the dialog it opens.
        monitoringDeviceIdBlock(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        // Under this heading come the task on or off switch and the polling interval.
        areaTitle(resString.value.monitoringTask)
        // The task switch and the interval are separate rows, and each sends its own value, so
        // sending one does not send the other.
        monitoringTaskEnableRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        // The interval field accepts values from 0 to 600 only, as set in
        // monitoringFrequencyOfRequestsRow.
        monitoringFrequencyOfRequestsRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        // S3 style storage settings, made of address, bucket, login and password.
        areaTitle(resString.value.fileStorageServer)
        // The Send item in this block stays disabled until all four storage fields are filled.
        monitoringS3Block(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        // The last four rows are drawn in this order: device IP and port, image folder, image
        // sending, logging level.
        areaTitle(resString.value.otherSettings)
        // Camera IP and port. Send requires an address that isValidIPv4 accepts.
        monitoringDeviceConnectDataRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        // Local image folder, with a picker and an explorer shortcut.
        monitoringImageFolderPathRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        // Whether the agent sends images, stored as the string "true" or some other value.
        monitoringSendImageRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        // Logging level, chosen from the LoggingLevel values and shown through
        // LoggingLevel.getByCode.
        monitoringLoggingLevelRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
    }
}

/**
 * Dropdown for the monitoring type, plus a menu to import or export the whole agent configuration.
 * It is the only row drawn for every monitoring type, so its config actions stay reachable even
 * when the other rows are hidden.
 */
@Composable
private fun monitoringTypeRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // IntrinsicSize.Max on the height makes the dropdown column and the menu button share the
    // height of the tallest child. The other rows use the same pattern.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp).height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top
    ) {
        // Picking an item only changes data.monitoringType locally and sends nothing to the
        // repository. Choosing a type other than OBMENIA_MONITORING hides every section below this
        // row.
        customDropdownButtonColumn(
            width = 0.dp,
            text = (data.monitoringType.value).meaning(),
            title = resString.value.monitoringType
        ) { expanded ->
            MonitoringType.values().forEach { item ->
                largeCustomDropdownMenuItem(
                    text = item.meaning(),
                    onClick = MonitoringTypeSelectAction(data, item),
                    expanded = expanded
                )
            }
        }
        // Both menu items repeat the menu's own check of not loading and connected, so an item
        // goes disabled if the flags change while the menu is open. The import and export actions
        // get no isConnected argument; they get scope, data, repository, result and isLoading.
        baseMenuIconButton(!isLoading.value && isConnected.value) { expanded ->
            largeCustomDropdownMenuItem(
                text = resString.value.importMonitoringConfig,
                enabled = !isLoading.value && isConnected.value,
                onClick = MonitoringTypeGetConfigAction(scope, data, repository, result, isLoading),
                expanded = expanded
            )
            // Export passes whatever is in data at click time, including fields the user edited
            // but never sent row by row.
            largeCustomDropdownMenuItem(
                text = resString.value.exportMonitoringConfig,
                enabled = !isLoading.value && isConnected.value,
                onClick = MonitoringTypeSetConfigAction(scope, data, repository, result, isLoading),
                expanded = expanded
            )
        }
    }
}

/**
 * Connection row for the agent. The check connect button sits above a row holding the address,
 * port and secret fields and a Get/Send menu. Send requires a non-empty address and secret, but
 * not a port; an empty port is only marked with the error flag.
 */
@Composable
private fun monitoringAddressRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,

    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
) {
    // The button is gated by the isConnected parameter, while the action is handed
    // data.isConnected as its isConnected argument, along with the shared result and isLoading.
    // The lambda builds and runs the action only on click.
    baseActionButton(
        text = resString.value.checkConnect,
        enabled = !isLoading.value && isConnected.value,
        onClick = {
            checkConnectMonitoringAgentAction(
                scope = scope,
                isConnected = data.isConnected,
                repository = repository,
                result = result,
                isLoading = isLoading
            )
        },
        modifier = Modifier
            .padding(bottom = 5.dp),
    )
    // The 2.5 dp paddings on the fields add up to a 5 dp gap between neighbours.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // onTextValueChange is called here without a length limit. The client secret field below
        // passes 64.
        baseTextFieldColumn(
            label = resString.value.address,
            value = data.address,
            isError = data.address.value == "",
            onValueChange = {
                onTextValueChange(data.address, it)
            },
            paddingEnd = 2.5.dp
        )
        // The port field is 85 dp wide and passes bounds 0 and 65535 to onDigitValueChange. An
        // empty string counts as an error.
        baseTextFieldColumn(
            label = resString.value.port,
            value = data.port,
            width = 85.dp,
            isError = data.port.value == "",
            onValueChange = {
                onDigitValueChange(data.port, it, 0, 65535)
            },
            paddingStart = 2.5.dp,
            paddingEnd = 2.5.dp
        )
        // Visibility of the secret is flipped by the icon click through data.clientSecretVisible.
        // When the secret is hidden the icon shows VISIBLE, so the icon shows the action the click
        // will take, not the current state.
        baseTextFieldColumn(
            label = resString.value.clientSecret,
            value = data.clientSecret,
            onValueChange = {
                onTextValueChange(data.clientSecret, it, 64)
            },
            isError = data.clientSecret.value == "",
            visualTransformation = if (!data.clientSecretVisible.value)
                PasswordVisualTransformation() else VisualTransformation.None,
            iconPosition = CustomButtonIconPosition.RIGHT,
            icon = if (!data.clientSecretVisible.value)
                AppButtonsIcon.VISIBLE.icon else AppButtonsIcon.INVISIBLE.icon,
            iconColor = appColors.value.activeAction,
            iconClick = {
                data.clientSecretVisible.value = !data.clientSecretVisible.value
            },
            paddingStart = 2.5.dp
        )
        //Меню дополнительных действий доступное по нажатию на иконку, расположенную справа от поля ввода
        baseMenuIconButton(enabled = !isLoading.value && isConnected.value) { expanded ->
            largeCustomDropdownMenuItem(
                text = resString.value.getButton,
                enabled = !isLoading.value && isConnected.value,
                onClick = MonitoringAddressReadAction(
                        scope = scope,
                        data = data,
                        repository = repository,
                        result = result,
                        isLoading = isLoading
                    ),
                expanded = expanded
            )
            // The Send condition re-reads data on each recomposition. For example, clearing the
            // secret to "" disables Send even while connected and idle.
            largeCustomDropdownMenuItem(
                text = resString.value.sendButton,
                enabled = data.address.value != "" &&
                        data.clientSecret.value != "" &&
                        !isLoading.value && isConnected.value,
                onClick = MonitoringAddressWriteAction(
                        scope = scope,
                        data = data,
                        repository = repository,
                        result = result,
                        isLoading = isLoading
                    ),
                expanded = expanded
            )
        }
    }
}

// Device id row: a text field, a choose button and a menu with get and send items,
// followed by the device selection dialog.
@Composable
private fun monitoringDeviceIdBlock(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // The deviceId field passes no isError, so an empty id is not flagged. This row has no
    // separate Send condition on the id.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max)
    ) {
        // Input is capped by passing 64 to onTextValueChange.
        baseTextFieldColumn(
            value = data.deviceId,
            onValueChange = { newValue ->
                onTextValueChange(data.deviceId, newValue, 64)
            },
            label = resString.value.deviceId
        )

        // This button is gated by data.isConnected, while the menu next to it is gated by the
        // isConnected parameter. Clicking only sets data.deviceSelectionDialog to true.
        baseActionIconButton(
            AppButtonsIcon.FILTER.icon,
            resString.value.chooseButton,
            !isLoading.value && data.isConnected.value,
            { data.deviceSelectionDialog.value = true }
        )

        // The Get and Send items are passed by position as text, enabled, onClick and expanded.
        baseMenuIconButton(!isLoading.value && isConnected.value) { expanded ->
            largeCustomDropdownMenuItem(
                resString.value.getButton,
                !isLoading.value && isConnected.value,
                MonitoringDeviceIdReadAction(scope, data, repository, result, isLoading),
                expanded,
            )

            // Send is enabled even when deviceId is empty; only loading and connection gate it.
            largeCustomDropdownMenuItem(
                resString.value.sendButton,
                !isLoading.value && isConnected.value,
                MonitoringDeviceIdWriteAction(scope, data, repository, result, isLoading),
                expanded,
            )
        }

        // The dialog receives the same deviceId state the text field edits and the flag the choose
        // button sets, along with the shared scope, repository, isLoading and result. It is placed
        // inside the Row, so it is composed on every recomposition of this row.
        MonitoringAgentDeviceSelectionDialog(data.deviceId, data.deviceSelectionDialog, scope, repository, isLoading, result)
    }
}

/**
 * Switch that turns the monitoring task on or off. data.tasksEnable holds the value as a string.
 * Only the exact text "true" shows the enabled label; any other value, including an empty string,
 * shows the disabled one. Choosing an item changes only local data, and the Send item transmits
 * it.
 */
@Composable
private fun monitoringTaskEnableRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // Same row layout as the other rows, with a 5 dp gap below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only isLoading gates the dropdown, so the choice can be changed while disconnected.
        // Sending it still needs a connection.
        customDropdownButtonColumn(
            enabled = !isLoading.value,
            text = if (data.tasksEnable.value == "true") resString.value.monitoringTaskEnabled else resString.value.monitoringTaskDisabled,
            title = resString.value.monitoringTaskActivity
        ) {
            // MonitoringTaskEnableTrueAction receives only data, so choosing this item makes no
            // repository call.
            largeCustomDropdownMenuItem(
                text = resString.value.monitoringTaskEnabled,
                onClick = MonitoringTaskEnableTrueAction(data),
                expanded = it)
            // The counterpart of the item above, also built from data alone.
            largeCustomDropdownMenuItem(
                text = resString.value.monitoringTaskDisabled,
                onClick = MonitoringTaskEnableFalseAction(data),
                expanded = it)
        }
        // The content lambda's parameter is used as `it` and passed on as the expanded state of
        // both items.
        baseMenuIconButton(enabled = !isLoading.value && isConnected.value) {
            // Get is built at composition with the shared scope, data, repository, result and
            // isLoading, so it has no separate Send-style condition on the field.
            largeCustomDropdownMenuItem(
                resString.value.getButton,
                onClick = MonitoringTaskGetParamAction(scope, data, repository, result, isLoading),
                enabled = !isLoading.value && isConnected.value,
                expanded = it,
            )
            // Send has the same enabled condition as Get; it does not check tasksEnable, because
            // that value always has one of the two labels.
            largeCustomDropdownMenuItem(
                resString.value.sendButton,
                onClick = MonitoringTaskSetParamAction(scope, data, repository, result, isLoading),
                enabled = !isLoading.value && isConnected.value,
                expanded = it,
            )
        }
    }

}

// Row in the monitoring agent settings tab where the request frequency is entered
// and the get and send buttons are placed.
@Composable
private fun monitoringFrequencyOfRequestsRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
) {
    //Времени
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Input goes through onDigitValueChange with bounds 0 to 600, matching the seconds label.
        // The field is enabled only while no request is loading.
        baseTextFieldColumn(
            value = data.frequencyOfRequestsSeconds,
            onValueChange = {
                onDigitValueChange(
                    data.frequencyOfRequestsSeconds,
                    it,
                    minValue = 0,
                    maxValue = 600,
                )
            },
            label = resString.value.frequencyOfRequestsSeconds,
            enabled = !isLoading.value,
        )
        // Unlike most rows, each action here is built inside the click lambda and invoked at once
        // with the trailing (). The handler is created per click rather than once per composition.
        baseMenuIconButton(
            enabled = !isLoading.value && isConnected.value,
            content = { expanded ->
                largeCustomDropdownMenuItem(
                    resString.value.getButton,
                    !isLoading.value && isConnected.value,
                    {
                        // The read action receives data, so the value it fetches can land in
                        // data.frequencyOfRequestsSeconds and show up in the field.
                        MonitoringFrequencyReadAction(
                            scope,
                            data,
                            repository,
                            result,
                            isLoading,
                        )()
                    },
                    expanded,
                )
                largeCustomDropdownMenuItem(
                    resString.value.sendButton,
                    !(data.frequencyOfRequestsSeconds.value == "") &&
                        !isLoading.value &&
                        isConnected.value,
                    {
                        // Send is reachable only when the field is not empty. For example, after
                        // the user clears the field, the value "" disables this item.
                        MonitoringFrequencyWriteAction(
                            scope,
                            data,
                            repository,
                            result,
                            isLoading,
                        )()
                    },
                    expanded,
                )
            },
        )
    }
}

/**
 * Two rows of S3 storage settings. The first row holds address, bucket and a menu that gets
 * and sends them through the repository. The second row holds login and password. Outcome text
 * goes to result.
 */
@Composable
private fun monitoringS3Block(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    loading: MutableState<Boolean>,
    isMonitoringConnected: MutableState<Boolean>,
) {
    // First storage row: address, bucket and the menu for the whole block.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp)
                .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This is the storage address, data.fileStorageData.address, and not the agent address
        // shown in monitoringAddressRow.
        baseTextFieldColumn(
            label = resString.value.address,
            value = data.fileStorageData.address,
            onValueChange = { onTextValueChange(data.fileStorageData.address, it) },
            isError = data.fileStorageData.address.value == "",
            paddingBottom = 2.5.dp,
        )
        // The bucket is capped at 64 through onTextValueChange, and an empty bucket is flagged.
        baseTextFieldColumn(
            label = resString.value.bucket,
            value = data.fileStorageData.bucket,
            onValueChange = { onTextValueChange(data.fileStorageData.bucket, it, 64) },
            isError = data.fileStorageData.bucket.value == "",
            paddingEnd = 2.5.dp,
        )

        // This block names its flags loading and isMonitoringConnected. They are the same
        // isLoading and isConnected states the tab passes to every row.
        baseMenuIconButton(
            enabled = !loading.value && isMonitoringConnected.value,
        ) { expanded ->
            largeCustomDropdownMenuItem(
                text = resString.value.getButton,
                enabled = !loading.value && isMonitoringConnected.value,
                onClick = MonitoringS3ReadAction(scope, data, repository, result, loading),
                expanded,
            )

            // Send needs all four storage fields. Login and password live in the second row, so an
            // empty password there disables this item even though it is not in the same row.
            largeCustomDropdownMenuItem(
                text = resString.value.sendButton,
                enabled =
                    data.fileStorageData.address.value != "" &&
                        data.fileStorageData.bucket.value != "" &&
                        data.fileStorageData.login.value != "" &&
                        data.fileStorageData.password.value != "" &&
                        !loading.value && isMonitoringConnected.value,
                onClick = MonitoringS3SetParamAction(scope, data, repository, result, loading),
                expanded,
            )
        }
    }
    // The second row has no menu and takes an extra 55 dp of end padding.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp, end = 55.dp)
                .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The login field has no length limit, while the password field below passes 64.
        baseTextFieldColumn(
            label = resString.value.login,
            value = data.fileStorageData.login,
            onValueChange = { onTextValueChange(data.fileStorageData.login, it) },
            isError = data.fileStorageData.login.value == "",
            paddingBottom = 2.5.dp,
        )
        // The password visibility icon works like the client secret one: it flips
        // data.fileStorageData.passwordVisible.
        baseTextFieldColumn(
            label = resString.value.password,
            value = data.fileStorageData.password,
            onValueChange = { onTextValueChange(data.fileStorageData.password, it, 64) },
            isError = data.fileStorageData.password.value == "",
            visualTransformation =
                if (!data.fileStorageData.passwordVisible.value) {
                    // Hidden by default while passwordVisible is false.
                    PasswordVisualTransformation()
                } else {
                    // Plain text once the user has clicked the eye icon.
                    VisualTransformation.None
                },
            icon =
                if (!data.fileStorageData.passwordVisible.value) {
                    // Shown while the password is hidden, so the click reveals it.
                    AppButtonsIcon.VISIBLE.icon
                } else {
                    // Shown while the password is visible, so the click hides it again.
                    AppButtonsIcon.INVISIBLE.icon
                },
            iconColor = appColors.value.activeAction,
            paddingEnd = 2.5.dp,
            iconPosition = CustomButtonIconPosition.RIGHT,
            iconClick = {
                data.fileStorageData.passwordVisible.value = !data.fileStorageData.passwordVisible.value
            },
        )
    }
}

// Row with the image sending dropdown and the menu holding the get and send buttons.
@Composable
private fun monitoringSendImageRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // The Modifier is passed by position and the arrangement arguments are named, giving the same
    // layout as the other rows.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {

        // The labels follow the same rule as the task switch: only the string "true" counts as
        // sending. Choosing an item changes data.enableImageSending locally through the Enable or
        // Disable action built from data.
        customDropdownButtonColumn(
            text = if (data.enableImageSending.value == "true") resString.value.sending else resString.value.notSending,
            title = resString.value.sendingImageEnable,
            dropdownItems = { expanded ->
                largeCustomDropdownMenuItem(resString.value.sending, onClick = MonitoringSendImageEnableAction(data), expanded = expanded)
                largeCustomDropdownMenuItem(resString.value.notSending, onClick = MonitoringSendImageDisableAction(data), expanded = expanded)
            },
            enabled = !isLoading.value
        )

        // The items are built at composition from the shared states and gated on not loading and
        // connected. Get and Send have the same condition.
        baseMenuIconButton(
            content = {
                largeCustomDropdownMenuItem(resString.value.getButton, onClick = MonitoringSendImageGetParamAction(scope, data, repository, result, isLoading), expanded = it, enabled = !isLoading.value && isConnected.value)
                largeCustomDropdownMenuItem(resString.value.sendButton, onClick = MonitoringSendImageSetParamAction(scope, data, repository, result, isLoading), expanded = it, enabled = !isLoading.value && isConnected.value)
            },
            enabled = !isLoading.value && isConnected.value
        )
    }
}

// Row with the image folder path field, a folder picker and a menu with the Get and Send actions.
@Composable
private fun monitoringImageFolderPathRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // Folder row for the images. The icon in the text field opens the folder in the system file
    // explorer only when the folder exists on this machine.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Computed on each recomposition, so File.exists() touches the disk each time. A non-empty
        // path that does not exist hides the folder icon but does not set isError.
        val isLoaderPathValid = data.imageFileFolderPath.value != "" &&
                File(data.imageFileFolderPath.value).exists()
        // isError is set only for an empty path. A missing folder shows no error but loses the
        // icon.
        baseTextFieldColumn(
            label = resString.value.imageFolder,
            value = data.imageFileFolderPath,
            onValueChange = { onTextValueChange(data.imageFileFolderPath, it) },
            isError = data.imageFileFolderPath.value == "",
            icon = if (isLoaderPathValid) AppButtonsIcon.FOLDER.icon else null,
            iconPosition = CustomButtonIconPosition.RIGHT,
            iconClick = if (isLoaderPathValid) {
                {
                    // The path is read again at click time instead of being captured from the
                    // check above.
                    val folder = File(data.imageFileFolderPath.value)
                    // The absolute path is passed so that a relative path typed by the user
                    // resolves against the process working directory.
                    openOSExplorer(folder.absolutePath)
                }
            } else null,
            iconColor = appColors.value.activeAction
        )
        // Receives data.imageFileFolderPath both as the target state and as currentDirectory, so
        // the dialog is expected to open at the folder already entered.
        chooseFileButton(
            scope = scope,
            data.imageFileFolderPath,
            dialogType = FileDialogType.OPEN_DIR,
            currentDirectory = data.imageFileFolderPath,
            enabled = !isLoading.value,
        )

        // As in the frequency row, the actions are built and invoked inside each click lambda.
        baseMenuIconButton(
            enabled = !isLoading.value && isConnected.value,
        ) { btnMenuState ->
            largeCustomDropdownMenuItem(
                text = resString.value.getButton,
                enabled = !isLoading.value && isConnected.value,
                onClick = {
                    MonitoringImageFolderReadAction(
                        scope,
                        data,
                        repository,
                        result,
                        isLoading
                    )()
                },
                expanded = btnMenuState
            )
            // Send needs a non-empty path but does not require the folder to exist locally,
            // because the path is sent to the agent as is.
            largeCustomDropdownMenuItem(
                text = resString.value.sendButton,
                enabled = data.imageFileFolderPath.value != "" && !isLoading.value && isConnected.value,
                onClick = {
                    MonitoringImageFolderWriteAction(
                        scope,
                        data,
                        repository,
                        result,
                        isLoading
                    )()
                },
                expanded = btnMenuState
            )
        }
    }
}

/**
 * Camera address and port row. It uses the extension forms data.deviceIp.onTextValueChange and
 * data.devicePort.onDigitValueChange, where other rows call the top-level functions with the state
 * as an argument. Send is allowed only when isValidIPv4 accepts the IP and the port is not empty.
 */
@Composable
private fun monitoringDeviceConnectDataRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    loading: MutableState<Boolean>,
    connect: MutableState<Boolean>,
) {

    // The flags are named loading and connect here; the tab passes its isLoading and isConnected
    // states to them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The field is flagged as an error whenever isValidIPv4 rejects the current text.
        baseTextFieldColumn(
            paddingBottom = 2.5.dp,
            value = data.deviceIp,
            onValueChange = {
                data.deviceIp.onTextValueChange(it)
            },
            label = resString.value.cameraIp,
            isError = !isValidIPv4(data.deviceIp.value),
        )

        // The bounds passed are the full port range 0..65535. An empty field is flagged as an
        // error because Send stays disabled until a port is entered.
        baseTextFieldColumn(
            width = 85.dp,
            paddingEnd = 2.5.dp,
            value = data.devicePort,
            onValueChange = {
                data.devicePort.onDigitValueChange(it, minValue = 0, maxValue = 65535)
            },
            label = resString.value.port,
            isError = data.devicePort.value == "",
        )

        // The menu is disabled while a request is loading or when not connected. The items repeat
        // that check.
        baseMenuIconButton(
            enabled = !loading.value && connect.value
        ) { buttonShowMenu ->
            largeCustomDropdownMenuItem(
                text = resString.value.getButton,
                enabled = !loading.value && connect.value,
                onClick = {
                    MonitoringDeviceConnectReadAction(scope, data, repository, result, loading)()
                },
                expanded = buttonShowMenu
            )
            largeCustomDropdownMenuItem(
                text = resString.value.sendButton,
                enabled = isValidIPv4(data.deviceIp.value) && data.devicePort.value != "" && !loading.value && connect.value,
                onClick = {
                    MonitoringDeviceConnectWriteAction(scope, data, repository, result, loading)()
                }, expanded = buttonShowMenu
            )
        }
    }
}

// A composable row of the monitoring agent settings tab that shows the logging level
// dropdown together with the get and send buttons.
@Composable
private fun monitoringLoggingLevelRow(scope: CoroutineScope, data: MonitoringAgentData, repository: Repository, result: MutableState<String>, isLoading: MutableState<Boolean>, isConnected: MutableState<Boolean>) {
    // The dropdown and the menu share one row, with the same 5 dp bottom padding as the other
    // rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // If getByCode finds no level for the stored code, the safe calls yield null and the text
        // falls back to an empty string. Choosing an item stores that level in data through
        // MonitoringLoggingLevelSelectAction, without a repository call.
        customDropdownButtonColumn(
            enabled = !isLoading.value,
            text = LoggingLevel.getByCode(data.loggingLevel.value)?.meaning?.invoke() ?: "",
            title = resString.value.loggingType,
            dropdownItems = { expanded ->
                LoggingLevel.values().forEach { loggingLevel ->
                    largeCustomDropdownMenuItem(
                        text = loggingLevel.meaning(),
                        onClick = MonitoringLoggingLevelSelectAction(data, loggingLevel),
                        expanded = expanded
                    )
                }
            }
        )
        // The Get and Send items are built at composition and gated like the menu button itself.
        // Send has no extra condition, so whatever code is stored in data.loggingLevel is what the
        // write action receives.
        baseMenuIconButton(
            enabled = !isLoading.value && isConnected.value,
            content = { expanded ->
                largeCustomDropdownMenuItem(
                    text = resString.value.getButton,
                    enabled = !isLoading.value && isConnected.value,
                    onClick = MonitoringLoggingLevelReadAction(scope, data, repository, result, isLoading),
                    expanded = expanded
                )
                largeCustomDropdownMenuItem(
                    text = resString.value.sendButton,
                    enabled = !isLoading.value && isConnected.value,
                    onClick = MonitoringLoggingLevelWriteAction(scope, data, repository, result, isLoading),
                    expanded = expanded
                )
            }
        )
    }
}
