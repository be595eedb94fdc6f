/*
 * One page of point entries plus paging metadata; the defaults describe an empty single first page
 * with a limit of 10.
 */
package com.cynevex.app.presentation.ui.endoftravel

data class PointsData(
    val docs: List<PointDto> = emptyList(),
    val totalDocs: Int = 0,
    val limit: Int = 10,
    val totalPages: Int = 1,
    val page: Int = 1,
    val pagingCounter: Int = 1,
    val hasPrevPage: Boolean = false,
    val hasNextPage: Boolean = false,
    val prevPage: Int? = null,
    val nextPage: Int? = null
)
