/*
 * Declares the saved-place reads and writes that AppDatabase hands out. getAllPlaces returns a
 * Flow, so SavedPlacesViewModel sees each table change, while each other call runs once inside a
 * coroutine. The existence checks match on a location or a title.
 */
package com.cynevex.app.data.local.dao

import com.cynevex.app.data.local.entity.SavedPlaceEntity
import kotlinx.coroutines.flow.Flow

/**
 * Persistence operations for saved places. Every method except getAllPlaces is a suspend
 * function; SavedPlaceDao_Impl holds the SQL.
 */
interface SavedPlaceDao {
    
    fun getAllPlaces(): Flow<List<SavedPlaceEntity>>
    
    suspend fun insertPlace(
    place: SavedPlaceEntity)
    
    suspend fun updatePlace(
    place: SavedPlaceEntity): Int
    
    suspend fun deletePlace(
    place: SavedPlaceEntity)
    
    suspend fun deletePlaceById(placeId: Int)
    
    suspend fun getPlaceById(placeId: Int): SavedPlaceEntity?
    
    suspend fun placeExistsAtLocation(lat: Double, lng: Double): Boolean
    
    /**
     * Like placeExistsAtLocation, except the row whose id is excludeId is not counted, so a place
     * being updated does not match itself.
     */
    suspend fun placeExistsAtLocationExceptId(lat: Double, lng: Double, excludeId: Int): Boolean
    
    suspend fun placeExistsWithTitle(
    title: String): Boolean
    
    /**
     * Same exclusion for the title check: a place keeping its own title is not reported as a
     * duplicate.
     */
    suspend fun placeExistsWithTitleExceptId(
    title: String, excludeId: Int): Boolean
}
