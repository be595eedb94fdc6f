package com.cynevex.app.data.remote.dto

/**
 * Paged payload of the sample messages; docs holds the page's items as one value.
 */
data class PagedMessagesData<T>(
    val docs: T?
)
