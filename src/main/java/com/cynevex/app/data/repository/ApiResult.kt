package com.cynevex.app.data.repository

/**
 * Represents the result of an API operation, either a success or an error.
 *
 * @param T The type of the data returned in case of success.
 * @property Success Represents a successful operation. [data] - The resulting data.
 * @property Error Represents an error during the operation. - [message] - A message describing
 *         the error, meant to be shown in the UI. - [code] - An optional error
 *          code (can be null if not applicable).
 *
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T?): ApiResult<T>()
    /**
     * Typed as ApiResult<Nothing>, which with the out variance lets one Error stand for any
     * ApiResult<T>.
     */
    data class Error(val message: String, val code: Int? = null): ApiResult<Nothing>()
}
