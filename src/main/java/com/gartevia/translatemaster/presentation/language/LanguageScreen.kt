/*
 * Lists languages for one of three slots (source, target or OCR), picked by the flags with OCR
 * checked first. The view model supplies the list and the current choices. A tap writes the entry
 * back to that slot, and closing navigates up.
 */
package com.gartevia.translatemaster.presentation.language

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

@Composable
fun LanguageScreen(
    navController: NavController,
    isFrom : Boolean,
    isOcr : Boolean
) {
    val viewModel : LanguageViewModel = hiltViewModel()
    
    // Keyed on Unit, init runs once each time the screen enters composition, and not again if the
    // flags change.
    LaunchedEffect(Unit){
        viewModel.init(isFrom,isOcr)
    }

    // The second background draws over the first, so the dim colour tints the opaque base.
    Column(Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        .background(MaterialTheme.colorScheme.surfaceDim.copy(alpha = 0.2f)),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        // OCR picking reuses the source-language header.
        LanguageHeader(
            isFrom = (isFrom||isOcr),
            onClose = {
                navController.navigateUp()
            }
        )

        LazyColumn(Modifier.padding(top = 30.dp)) {
            // A row is selected when its code matches the slot the flags choose, checked in the
            // same order as the tap handler.
            items(viewModel.languageList){ vo ->
                LanguageItem(
                    vo = vo,
                    isSelected = if(isOcr) viewModel.languageOcr.code == vo.code else if(isFrom) viewModel.languageFrom.code == vo.code else viewModel.languageTo.code == vo.code
                ) {
                    // With both flags true, only the OCR language changes.
                    if(isOcr){
                        viewModel.updateLanguageOcr(vo)
                    }else if(isFrom){
                        viewModel.updateLanguageFrom(vo)
                    }else{
                        viewModel.updateLanguageTo(vo)
                    }
                }
            }
        }
    }
}
