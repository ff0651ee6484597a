package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.resString

/**
 * Two rows of S3 storage settings. The first row holds address, bucket and a menu that runs
 * download and send through the repository. The second row holds login and password. Outcome text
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
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp)
                .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // An empty value marks the field as an error; nothing else is validated here.
        baseTextFieldColumn(
            header = resString.value.address,
            value = data.fileStorageData.address,
            onValueChange = { onTextValueChange(data.fileStorageData.address, it) },
            isError = data.fileStorageData.address.value == "",
            forceBottom = 2.5.dp,
        )
        baseTextFieldColumn(
            header = resString.value.bucket,
            value = data.fileStorageData.bucket,
            onValueChange = { onTextValueChange(data.fileStorageData.bucket, it, 64) },
            isError = data.fileStorageData.bucket.value == "",
            forceEnd = 2.5.dp,
        )

        baseMenuIconButton(
            enable = !loading.value && isMonitoringConnected.value,
        ) { expanded ->
            largeCustomDropdownMenuItem(
                text = resString.value.getButton,
                enable = !loading.value && isMonitoringConnected.value,
                action = {
                    result.value = ""
                    scope.launch {
                        // Set before the request and cleared only after the try/catch, so a thrown
                        // error still re-enables the menu. While true, the menu button and both
                        // items are disabled, which blocks overlapping requests.
                        loading.value = true
                        try {
                            // A null result and an exception give the same message, so the user
                            // sees one failure text for both.
                            val zipFile = repository.downloadZipFileFromS3(data.fileStorageData)
                            result.value = if (zipFile != null) resString.value.successfullySend else resString.value.invalidBucketOrDownloadError
                        } catch (e: Exception) {
                            result.value = resString.value.invalidBucketOrDownloadError
                        }

                        loading.value = false
                    }
                },
                expanded,
            )

            // Sending needs all four storage fields to be non-empty, on top of the idle and
            // connected checks that the menu button also applies.
            largeCustomDropdownMenuItem(
                text = resString.value.sendButton,
                enable =
                    data.fileStorageData.address.value != "" &&
                        data.fileStorageData.bucket.value != "" &&
                        data.fileStorageData.login.value != "" &&
                        data.fileStorageData.password.value != "" &&
                        !loading.value && isMonitoringConnected.value,
                action = {
                    result.value = ""
                    scope.launch {
                        loading.value = true
                        try {
                            // A false result and an exception both show the send error; only true
                            // counts as success.
                            val compareResult = repository.postZipFileToS3(data.fileStorageData)
                            result.value = if (compareResult) resString.value.successfullySend else resString.value.invalidBucketOrSendError
                        } catch (e: Exception) {
                            result.value = resString.value.invalidBucketOrSendError
                        }

                        loading.value = false
                    }
                },
                expanded,
            )
        }
    }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp, end = 55.dp)
                .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        baseTextFieldColumn(
            header = resString.value.login,
            value = data.fileStorageData.login,
            onValueChange = { onTextValueChange(data.fileStorageData.login, it) },
            isError = data.fileStorageData.login.value == "",
            forceBottom = 2.5.dp,
        )
        baseTextFieldColumn(
            header = resString.value.password,
            value = data.fileStorageData.password,
            onValueChange = { onTextValueChange(data.fileStorageData.password, it, 64) },
            isError = data.fileStorageData.password.value == "",
            visualTransformation =
                if (!data.fileStorageData.passwordVisible.value) {
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                },
            icon =
                if (!data.fileStorageData.passwordVisible.value) {
                    AppButtonsIcon.VISIBLE.icon
                } else {
                    AppButtonsIcon.INVISIBLE.icon
                },
            isCheckColor = appColors.value.activeAction,
            forceEnd = 2.5.dp,
            iconPosition = CustomButtonIconPosition.RIGHT,
            onClickButton = {
                data.fileStorageData.passwordVisible.value = !data.fileStorageData.passwordVisible.value
            },
        )
    }
}
