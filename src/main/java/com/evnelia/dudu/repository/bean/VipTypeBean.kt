package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A VIP type entry of the mine page (no field of it is read yet).
 */
@Keep
class VipTypeBean
