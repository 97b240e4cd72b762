package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * Reply of the upload-count grant; the app reads nothing from it.
 */
@Keep
class CheckCountBean
