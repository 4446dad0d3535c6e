package com.talteno.phone.data.model.response

import com.talteno.phone.ui.blesports.data.BleZallaBexData

/** The sports home's rows (`SportsApi.getZallaBexData`), top first. */
class ZallaBexData(val homeDataList: List<BleZallaBexData>? = null)
