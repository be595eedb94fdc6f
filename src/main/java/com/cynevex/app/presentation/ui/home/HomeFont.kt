package com.cynevex.app.presentation.ui.home

import com.cynevex.app.ui.theme.Ykan

/**
 * The font of the home screens' texts, the same family as Ykan.
 */
val HomeFont = Ykan
