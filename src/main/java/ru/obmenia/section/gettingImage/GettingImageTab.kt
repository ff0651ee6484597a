package ru.obmenia.section.gettingImage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.resString

@Composable
fun GettingImageTab(
    scope: CoroutineScope,
    data: GettingImageData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // Disabled while data.status is true, so no single image is requested during video, and also
    // while disconnected.
    baseActionButton(
        resString.value.getImageButton,
        enabled = !data.Status.value && isConnected.value,
        modifier = Modifier.padding(bottom = 5.dp),
        onClick = {
            getImageAction(
                scope, data.currentCameraImage, repository, result, isLoading
            )
        }
    )

    // The label switches to the stop-video text while data.status is true; enabled depends only on
    // the connection, so a running video can still be stopped.
    baseActionButton(
        if (!data.Status.value)
            resString.value.getVideoButton
        else
            resString.value.stopVideoButton,
        enabled = isConnected.value,
        modifier = Modifier.padding(bottom = 5.dp),
        onClick = {
            getVideoAction(
                scope, data, repository, result, isLoading
            )
        }
    )

    // A null image falls back to EmptyPhotoArea.
    data.currentCameraImage.value?.let {
        Image(
            bitmap = it,
            contentDescription = null,
            contentScale = ContentScale.Inside,

            )
    } ?: EmptyPhotoArea()
}

@Composable
fun EmptyPhotoArea() {
    // An empty full-width box holds the image's place until one arrives.
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {

    }
}
