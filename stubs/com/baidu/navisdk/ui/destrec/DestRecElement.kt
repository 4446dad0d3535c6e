// Stand-in for the navigation SDK's destination-recommendation element contract (ui.destrec): a view that shows one element's data.
package com.baidu.navisdk.ui.destrec

import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData

interface DestRecElement {
    fun bindData(data: DestRecElementData)
}
