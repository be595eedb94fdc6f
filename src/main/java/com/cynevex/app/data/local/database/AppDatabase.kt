/*
 * Room database exposing savedPlaceDao; Room generates the concrete class.
 */
package com.cynevex.app.data.local.database

import androidx.room.RoomDatabase

import com.cynevex.app.data.local.dao.SavedPlaceDao

abstract class AppDatabase : RoomDatabase() {
    
    abstract fun savedPlaceDao(): SavedPlaceDao
}
