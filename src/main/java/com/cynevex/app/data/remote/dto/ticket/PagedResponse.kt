package com.cynevex.app.data.remote.dto.ticket

/**
 * Paged list wrapper; callers read only the items in docs.
 */
data class PagedResponse<T>(
    val docs: List<T>?
)
