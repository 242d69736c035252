/*
 * Exposes the shared holder of the pending incoming deep link to DeeplinksProcessingView.
 */
package com.zalderex.app.service

import androidx.lifecycle.ViewModel

class DeeplinksViewModel(
    info: Info,
    val deeplinks: SharedStateHolder,
) : ViewModel()
