/*
 * Draws one search result as a full-width row with a location icon, a 4 dp gap and the place title
 * in the ykan font. The list is captured when the object is built, and each call picks its row by
 * index, so the index must match the list the lazy list was given.
 */
package com.cynevex.app.presentation.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cynevex.app.data.remote.dto.neshan.PlaceItemDto
import com.cynevex.app.ui.theme.ykan

class SearchItemContent(
    private val items: List<PlaceItemDto>,
) {
    @Composable
    fun Content(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside the list's bounds throws IndexOutOfBoundsException.
        val item = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The second argument is the content description that accessibility services read for
            // the icon.
            Icon(Icons.Filled.LocationOn, "Search Result")
            Spacer(modifier = Modifier.width(4.dp))
            Text(item.title, fontFamily = ykan)
        }
    }
}
