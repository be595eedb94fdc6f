/*
 * Wraps the saved-place DAO so that adding or updating a place returns a SaveResult after
 * duplicate checks on coordinates and then on title. Reads pass straight through, either as a Flow
 * or as a single suspend lookup. Deletes return nothing. The DAO is looked up through the database
 * manager on every access.
 */
package com.cynevex.app.data.repository

import com.cynevex.app.data.local.dao.SavedPlaceDao
import com.cynevex.app.data.local.database.DatabaseManager
import com.cynevex.app.data.local.entity.SavedPlaceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SavedPlaceRepository(private val databaseManager: DatabaseManager) {

    /**
     * This is a getter, so each use calls databaseManager.getDatabase() again and works on
     * whatever database that call returns at that moment.
     */
    private val savedPlaceDao: SavedPlaceDao get() = databaseManager.getDatabase().savedPlaceDao()

    fun getAllPlaces(): Flow<List<SavedPlaceEntity>> {
        return savedPlaceDao.getAllPlaces()
    }

    suspend fun getPlaceById(placeId: Int): SavedPlaceEntity? = withContext(Dispatchers.IO) {
        savedPlaceDao.getPlaceById(placeId)
    }

    /**
     * Location is checked before title, so a place that matches both returns DuplicateLocation.
     * Any exception becomes Error, carrying its message or a fixed fallback text.
     */
    suspend fun addPlace(entity: SavedPlaceEntity): SaveResult {
        try {
            // بررسی وجود مکان با مختصات مشابه
            val duplicatePlace = savedPlaceDao.placeExistsAtLocation(entity.latitude, entity.longitude)
            if (duplicatePlace) {
                return SaveResult.DuplicateLocation
            }

            // بررسی وجود مکان با عنوان مشابه
            val duplicateTitle = savedPlaceDao.placeExistsWithTitle(entity.title)
            if (duplicateTitle) {
                return SaveResult.DuplicateTitle
            }

            savedPlaceDao.insertPlace(entity)
            return SaveResult.Success
        } catch (e: Exception) {
            return SaveResult.Error(e.message ?: "خطای ناشناخته")
        }
    }

    suspend fun updatePlace(entity: SavedPlaceEntity): SaveResult = withContext(Dispatchers.IO) {
        try {
            // The title is trimmed before both checks and the write, so the stored title and the
            // compared title are the same text, without surrounding spaces.
            val trimmedEntity = entity.copy(title = entity.title.trim())
            // The ExceptId checks skip the row being edited, so keeping its own coordinates or
            // title does not count as a duplicate.
            val hasOtherWithLocation = savedPlaceDao.placeExistsAtLocationExceptId(
                trimmedEntity.latitude,
                trimmedEntity.longitude,
                trimmedEntity.id
            )
            if (hasOtherWithLocation) return@withContext SaveResult.DuplicateLocation
            val hasOtherWithTitle = savedPlaceDao.placeExistsWithTitleExceptId(trimmedEntity.title, trimmedEntity.id)
            if (hasOtherWithTitle) return@withContext SaveResult.DuplicateTitle
            val updated = savedPlaceDao.updatePlace(trimmedEntity)
            // updatePlace returns the number of rows changed, and zero means no row had this id.
            return@withContext if (updated > 0) SaveResult.Success else SaveResult.Error("مکانی با این آی\u200cدی برای آپدیت پیدا نشد.")
        } catch (e: Exception) {
            return@withContext SaveResult.Error(e.message ?: "خطای ناشناخته در آپدیت")
        }
    }

    suspend fun deletePlace(entity: SavedPlaceEntity): Unit = withContext(Dispatchers.IO) {
        savedPlaceDao.deletePlace(entity)
    }

    suspend fun deletePlaceById(placeId: Int): Unit = withContext(Dispatchers.IO) {
        savedPlaceDao.deletePlaceById(placeId)
    }
}
