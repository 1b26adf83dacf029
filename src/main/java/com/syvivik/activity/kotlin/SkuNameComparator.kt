/*
 * Sorts OrderSummaryModel items by skuName with case-sensitive String.compareTo.
 */
package com.syvivik.activity.kotlin

import com.syvivik.model.OrderSummaryModel

class SkuNameComparator : Comparator<OrderSummaryModel?> {
    override fun compare(o1: OrderSummaryModel?, o2: OrderSummaryModel?): Int {
        return o1!!.skuName.compareTo(o2!!.skuName)
    }
}
