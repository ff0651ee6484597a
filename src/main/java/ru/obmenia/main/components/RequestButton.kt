/*
 * Draws a full-width row 40 dp tall that holds one centred button showing the given text and
 * running the supplied callback when clicked.
 */
package ru.obmenia.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun requestButton(text: String, enabled: Boolean = true, action: () -> Unit) {
    // The padding comes after the height, so the 5 dp bottom gap is taken out of the 40 dp. That
    // leaves the button about 35 dp tall.
    Row(
        Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While enabled is false, the button ignores clicks, so action never runs.
        Button(onClick = { action() }, Modifier.fillMaxSize(), enabled = enabled) {
            Text(text)
        }
    }
}
