/*
 * Immutable row data for AgreementAdapter: an icon source and its text.
 */
package com.evnelia.dudu.ui.main

import androidx.annotation.Keep

@Keep
data class AgreementModel(val icon: Any, val content: String)
