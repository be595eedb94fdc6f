/*
 * Returns the saved-place DAO of the database that DatabaseManager gives back, so DAO users depend
 * only on the manager.
 */
package com.cynevex.app.di

import com.cynevex.app.data.local.dao.SavedPlaceDao
import com.cynevex.app.data.local.database.DatabaseManager

object DatabaseModule {

    fun provideSavedPlaceDao(databaseManager: DatabaseManager): SavedPlaceDao {
        return databaseManager.getDatabase().savedPlaceDao()
    }
}
