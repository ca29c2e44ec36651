/*
 * Shows photos, each a Picto with an id and a file path, as square thumbnails in a modal bottom
 * sheet. The caller opens and closes the sheet through the state it passes in. Coil loads each
 * image from its file path and crops it to fill the cell. A tap hands that Picto to onSelect, and
 * this code does not hide the sheet.
 */
package com.gartevia.translatemaster.presentation.photo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.translatemaster.data.vo.Picto
import com.gartevia.translatemaster.widget.BottomSheetContainer
import java.io.File

/** The gallery images in a three-column grid inside a modal sheet; a tap picks one. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhotoListSheet(
    state: ModalBottomSheetState,
    pictoList: List<Picto>,
    onSelect: (Picto) -> Unit
) {
    // The content slot is empty, so this layout adds only the sheet and nothing under it.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContainer {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 24.dp)
                ) {
                    // Keying by pId lets the grid keep each cell's state when the list changes.
                    // Two pictos with the same pId would make the lazy grid throw.
                    items(pictoList, key = { it.pId }) { picto ->
                        AsyncImage(
                            model = File(picto.path),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(3.dp)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(6.dp))
                                .clickable { onSelect(picto) },
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(18.dp, 18.dp, 0.dp, 0.dp),
        content = { }
    )
}
