/*
 * Outcomes of a save: success, duplicate location or title, or an error message.
 */
package com.cynevex.app.data.repository

sealed class SaveResult {
    object Success : SaveResult()
    object DuplicateLocation : SaveResult()
    object DuplicateTitle : SaveResult()
    data class Error(val message: String) : SaveResult()
}
