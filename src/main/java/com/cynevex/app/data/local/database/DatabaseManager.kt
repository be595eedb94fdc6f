package com.cynevex.app.data.local.database

import android.content.Context

import androidx.room.Room

import com.cynevex.app.data.preferences.UserPrefs

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class DatabaseManager(
    private val context: Context,
    private val userPrefs: UserPrefs
) {

    private var currentDatabase: AppDatabase? = null

    /**
     * Keeps one open database per phone number. A different number closes the current one and
     * opens cynevex_database_<phone>.db.
     */
    fun getDatabase(): AppDatabase {
        val phone = runBlocking {
            // Without a stored phone, every such session shares cynevex_database_NoPhoneNumber.db.
            userPrefs.userPhone.first() ?: "NoPhoneNumber"
        }

        val dbName = "cynevex_database_$phone.db"

        // اگر دیتابیس فعلی با نام جدید نیست، ببندش
        if (currentDatabase?.openHelper?.databaseName != dbName) {
            closeDatabase()

            // نکته مهم: اگر در آینده ساختار جداول تغییر کرد، 
            // باید از دستور addMigrations استفاده شود تا داده‌های کاربر پاک نشوند.

            currentDatabase = Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                dbName
            )
            .fallbackToDestructiveMigration(dropAllTables = true)
            .build()
        }

        return currentDatabase!!
    }

    fun closeDatabase() {
        currentDatabase?.close()
        // Cleared so the next getDatabase call builds a fresh instance.
        currentDatabase = null
    }
}
