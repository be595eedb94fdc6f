/*
 * Defines one saved_places row, indexed by latitude then longitude; an id of 0 lets SQLite assign
 * the key, and createdAt defaults to the construction time in epoch milliseconds.
 */
package com.cynevex.app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "saved_places",
    indices = [Index(value = ["latitude", "longitude"])]
)
data class SavedPlaceEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val title: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val city: String? = null,
    val neighbourhood: String? = null,
    val createdAt: Long = System.currentTimeMillis()
)
