/*
 * Wraps a nullable list of chart samples, which is null when absent.
 */
package com.talteno.phone.data.model.response

data class SportsResultChartData(
    val list: List<ResultChartData>? = null,
)
