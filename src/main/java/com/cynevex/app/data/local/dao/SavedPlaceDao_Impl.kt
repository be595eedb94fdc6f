/*
 * Implements SavedPlaceDao over a Room database by running SQL against the saved_places table.
 * Writes use three entity adapters that are built once in init: insert-or-replace, delete by key
 * and update by key. Each write runs inside performSuspending as a write transaction. One-shot
 * reads and existence checks prepare a statement, bind arguments by 1-based index, step it, map
 * the columns and close the statement in a finally block. getAllPlaces instead returns a Flow from
 * createFlow that watches saved_places and reruns its query whenever that table changes. The
 * coordinate and title checks come in pairs, and one of each pair ignores a given id.
 */
package com.cynevex.app.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cynevex.app.data.local.entity.SavedPlaceEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class SavedPlaceDao_Impl(
    private val __db: RoomDatabase,
) : SavedPlaceDao {
    /**
     * Adapters are built once in init and reused by insertPlace, deletePlace and updatePlace, so
     * each write does not build its SQL again.
     */
    private val __insertAdapterOfSavedPlaceEntity: EntityInsertAdapter<SavedPlaceEntity>
    private val __deleteAdapterOfSavedPlaceEntity: EntityDeleteOrUpdateAdapter<SavedPlaceEntity>
    private val __updateAdapterOfSavedPlaceEntity: EntityDeleteOrUpdateAdapter<SavedPlaceEntity>

    init {
        this.__insertAdapterOfSavedPlaceEntity = object : EntityInsertAdapter<SavedPlaceEntity>() {
            protected override fun createQuery(): String {
                // OR REPLACE means a row that clashes on a key is removed and this one is written
                // in its place. nullif(?, 0) turns an id of 0 into NULL; for an integer primary
                // key that lets SQLite choose the next key instead of storing 0.
                return "INSERT OR REPLACE INTO `saved_places` (`id`,`title`,`address`,`latitude`,`longitude`,`city`,`neighbourhood`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
            }

            protected override fun bind(statement: SQLiteStatement, entity: SavedPlaceEntity) {
                // Bind indexes are 1-based and must follow the column order in the INSERT above.
                // The id is bound as a Long even though the entity holds an Int.
                statement.bindLong(index = 1, value = entity.id.toLong())
                statement.bindText(index = 2, value = entity.title)
                statement.bindText(index = 3, value = entity.address)
                statement.bindDouble(index = 4, value = entity.latitude)
                statement.bindDouble(index = 5, value = entity.longitude)
                // bindText takes a non-null String, so a nullable city has to be sent through
                // bindNull. Neighbourhood below is handled the same way.
                val _tmpCity: String? = entity.city
                if (_tmpCity == null) {
                    statement.bindNull(index = 6)
                } else {
                    statement.bindText(index = 6, value = _tmpCity)
                }
                val _tmpNeighbourhood: String? = entity.neighbourhood
                if (_tmpNeighbourhood == null) {
                    statement.bindNull(index = 7)
                } else {
                    statement.bindText(index = 7, value = _tmpNeighbourhood)
                }
                statement.bindLong(index = 8, value = entity.createdAt)
            }
        }
        this.__deleteAdapterOfSavedPlaceEntity = object : EntityDeleteOrUpdateAdapter<SavedPlaceEntity>() {
            protected override fun createQuery(): String {
                // Only the primary key is bound, so the other fields of the passed entity have no
                // effect on which row is deleted.
                return "DELETE FROM `saved_places` WHERE `id` = ?"
            }

            protected override fun bind(statement: SQLiteStatement, entity: SavedPlaceEntity) {
                statement.bindLong(index = 1, value = entity.id.toLong())
            }
        }
        this.__updateAdapterOfSavedPlaceEntity = object : EntityDeleteOrUpdateAdapter<SavedPlaceEntity>() {
            protected override fun createQuery(): String {
                // OR ABORT stops this statement if a constraint fails, and earlier changes in the
                // same transaction are kept.
                return "UPDATE OR ABORT `saved_places` SET `id` = ?,`title` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`city` = ?,`neighbourhood` = ?,`createdAt` = ? WHERE `id` = ?"
            }

            protected override fun bind(statement: SQLiteStatement, entity: SavedPlaceEntity) {
                statement.bindLong(index = 1, value = entity.id.toLong())
                statement.bindText(index = 2, value = entity.title)
                statement.bindText(index = 3, value = entity.address)
                statement.bindDouble(index = 4, value = entity.latitude)
                statement.bindDouble(index = 5, value = entity.longitude)
                val _tmpCity: String? = entity.city
                if (_tmpCity == null) {
                    statement.bindNull(index = 6)
                } else {
                    statement.bindText(index = 6, value = _tmpCity)
                }
                val _tmpNeighbourhood: String? = entity.neighbourhood
                if (_tmpNeighbourhood == null) {
                    statement.bindNull(index = 7)
                } else {
                    statement.bindText(index = 7, value = _tmpNeighbourhood)
                }
                statement.bindLong(index = 8, value = entity.createdAt)
                // The ninth parameter is the WHERE key, and it comes from the same entity as the
                // SET id in slot 1. An update therefore targets the row whose key equals entity.id
                // and cannot move a row to a different key.
                statement.bindLong(index = 9, value = entity.id.toLong())
            }
        }
    }

    override suspend fun deletePlace(entity: SavedPlaceEntity) {
        val _tmpEntity: SavedPlaceEntity = entity
        // The arguments are (database, read-only = false, in transaction = true). The result count
        // from handle is dropped, so deleting an entity with no matching row passes silently.
        performSuspending(this.__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override operator fun invoke(_connection: SQLiteConnection) {
                __deleteAdapterOfSavedPlaceEntity.handle(_connection, _tmpEntity)
            }
        })
    }

    /**
     * This deletes by key without loading the entity first. An id that matches no row deletes
     * nothing and raises no error.
     */
    override suspend fun deletePlaceById(id: Int) {
        performSuspending(this.__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override operator fun invoke(_connection: SQLiteConnection) {
                val _stmtSql: String = "DELETE FROM saved_places WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindLong(index = _argIndex, value = id.toLong())
                    // One step runs the DELETE. The finally block closes the statement even if
                    // binding or stepping throws.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    override fun getAllPlaces(): Flow<List<SavedPlaceEntity>> {
        // Rows come back with the newest createdAt first, and rows with equal createdAt are in no
        // particular order.
        val _sql: String = "SELECT * FROM saved_places ORDER BY createdAt DESC"
        // The second argument, false, means the query runs outside a transaction. The table list
        // makes the Flow run the block again and emit a new list after each change to
        // saved_places.
        return createFlow(this.__db, false, arrayOf<String>("saved_places"), object : Function1<SQLiteConnection, List<SavedPlaceEntity>> {
            override operator fun invoke(_connection: SQLiteConnection): List<SavedPlaceEntity> {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Columns are looked up by name because of SELECT *. A missing column throws
                    // here, before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                    val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                    val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                    val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                    val _columnIndexOfNeighbourhood: Int = getColumnIndexOrThrow(_stmt, "neighbourhood")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    // If the table is empty the loop never runs, and the Flow emits an empty list
                    // rather than null.
                    val _result: MutableList<SavedPlaceEntity> = ArrayList()
                    while (_stmt.step()) {
                        val _item: SavedPlaceEntity
                        // The stored integer is read as a Long and narrowed to Int to fit the
                        // entity's id type.
                        val _tmpId: Int = _stmt.getLong(index = _columnIndexOfId).toInt()
                        val _tmpTitle: String = _stmt.getText(index = _columnIndexOfTitle)
                        val _tmpAddress: String = _stmt.getText(index = _columnIndexOfAddress)
                        val _tmpLatitude: Double = _stmt.getDouble(index = _columnIndexOfLatitude)
                        val _tmpLongitude: Double = _stmt.getDouble(index = _columnIndexOfLongitude)
                        val _tmpCity: String?
                        if (_stmt.isNull(index = _columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = _stmt.getText(index = _columnIndexOfCity)
                        }
                        val _tmpNeighbourhood: String?
                        if (_stmt.isNull(index = _columnIndexOfNeighbourhood)) {
                            _tmpNeighbourhood = null
                        } else {
                            _tmpNeighbourhood = _stmt.getText(index = _columnIndexOfNeighbourhood)
                        }
                        _item = SavedPlaceEntity(
                            id = _tmpId,
                            title = _tmpTitle,
                            address = _tmpAddress,
                            latitude = _tmpLatitude,
                            longitude = _tmpLongitude,
                            city = _tmpCity,
                            neighbourhood = _tmpNeighbourhood,
                            createdAt = _stmt.getLong(index = _columnIndexOfCreatedAt)
                        )
                        _result.add(_item)
                    }
                    // The finally block closes the statement after the return value is computed.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    override suspend fun getPlaceById(id: Int): SavedPlaceEntity? {
        val _sql: String = "SELECT * FROM saved_places WHERE id = ?"
        // The arguments are (read-only = true, transaction = false), the reverse of the write
        // methods.
        return performSuspending(this.__db, true, false, object : Function1<SQLiteConnection, SavedPlaceEntity?> {
            override operator fun invoke(_connection: SQLiteConnection): SavedPlaceEntity? {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _argIndex: Int = 1
                    // The id is bound before step() because the SELECT runs only when the
                    // statement is stepped.
                    _stmt.bindLong(index = _argIndex, value = id.toLong())
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                    val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                    val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                    val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                    val _columnIndexOfNeighbourhood: Int = getColumnIndexOrThrow(_stmt, "neighbourhood")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _result: SavedPlaceEntity?
                    if (_stmt.step()) {
                        val _tmpId: Int = _stmt.getLong(index = _columnIndexOfId).toInt()
                        val _tmpTitle: String = _stmt.getText(index = _columnIndexOfTitle)
                        val _tmpAddress: String = _stmt.getText(index = _columnIndexOfAddress)
                        val _tmpLatitude: Double = _stmt.getDouble(index = _columnIndexOfLatitude)
                        val _tmpLongitude: Double = _stmt.getDouble(index = _columnIndexOfLongitude)
                        val _tmpCity: String?
                        if (_stmt.isNull(index = _columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = _stmt.getText(index = _columnIndexOfCity)
                        }
                        val _tmpNeighbourhood: String?
                        if (_stmt.isNull(index = _columnIndexOfNeighbourhood)) {
                            _tmpNeighbourhood = null
                        } else {
                            _tmpNeighbourhood = _stmt.getText(index = _columnIndexOfNeighbourhood)
                        }
                        _result = SavedPlaceEntity(
                            id = _tmpId,
                            title = _tmpTitle,
                            address = _tmpAddress,
                            latitude = _tmpLatitude,
                            longitude = _tmpLongitude,
                            city = _tmpCity,
                            neighbourhood = _tmpNeighbourhood,
                            createdAt = _stmt.getLong(index = _columnIndexOfCreatedAt)
                        )
                    } else {
                        // An unknown id gives null rather than an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    override suspend fun insertPlace(entity: SavedPlaceEntity) {
        val _tmpEntity: SavedPlaceEntity = entity
        performSuspending(this.__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override operator fun invoke(_connection: SQLiteConnection) {
                // insert uses the replacing adapter, so inserting an entity whose id already
                // exists overwrites that row.
                __insertAdapterOfSavedPlaceEntity.insert(_connection, _tmpEntity)
            }
        })
    }

    override suspend fun placeExistsAtLocation(latitude: Double, longitude: Double): Boolean {
        // This looks for any saved row within ±0.0001 degrees on both axes, and BETWEEN includes
        // both ends. Searching at latitude 52.5200 matches stored 52.5199 and 52.5201 but not
        // 52.5202, and longitude is checked the same way.
        val _sql: String = "\n        SELECT EXISTS(\n            SELECT 1 FROM saved_places \n            WHERE latitude BETWEEN ? - 0.0001 AND ? + 0.0001\n            AND longitude BETWEEN ? - 0.0001 AND ? + 0.0001\n        )\n    "
        return performSuspending(this.__db, true, false, object : Function1<SQLiteConnection, Boolean> {
            override operator fun invoke(_connection: SQLiteConnection): Boolean {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // Each ? is its own parameter, so each coordinate is bound twice: slots 1–2
                    // take the latitude bounds and slots 3–4 the longitude bounds.
                    _stmt.bindDouble(index = _argIndex, value = latitude)
                    _argIndex = 2
                    _stmt.bindDouble(index = _argIndex, value = latitude)
                    _argIndex = 3
                    _stmt.bindDouble(index = _argIndex, value = longitude)
                    _argIndex = 4
                    _stmt.bindDouble(index = _argIndex, value = longitude)
                    val _result: Boolean
                    // SELECT EXISTS always returns exactly one row holding 0 or 1, so the false
                    // branch is a fallback only.
                    if (_stmt.step()) {
                        // The single result column is read at index 0, because getLong uses
                        // 0-based column indexes while bind uses 1-based parameter indexes.
                        val _tmp: Int = _stmt.getLong(index = 0).toInt()
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * This is the same ±0.0001 window as placeExistsAtLocation, but the row with the given id
     * never counts. A place checked against its own stored coordinates is therefore not seen as a
     * duplicate of itself.
     */
    override suspend fun placeExistsAtLocationExceptId(latitude: Double, longitude: Double, id: Int): Boolean {
        val _sql: String = "\n    SELECT EXISTS(\n        SELECT 1 FROM saved_places \n        WHERE id != ?\n        AND latitude BETWEEN ? - 0.0001 AND ? + 0.0001\n        AND longitude BETWEEN ? - 0.0001 AND ? + 0.0001\n    )\n    "
        return performSuspending(this.__db, true, false, object : Function1<SQLiteConnection, Boolean> {
            override operator fun invoke(_connection: SQLiteConnection): Boolean {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // The id fills the first placeholder (id != ?), which shifts the coordinate
                    // bounds to slots 2–5.
                    _stmt.bindLong(index = _argIndex, value = id.toLong())
                    _argIndex = 2
                    _stmt.bindDouble(index = _argIndex, value = latitude)
                    _argIndex = 3
                    _stmt.bindDouble(index = _argIndex, value = latitude)
                    _argIndex = 4
                    _stmt.bindDouble(index = _argIndex, value = longitude)
                    _argIndex = 5
                    _stmt.bindDouble(index = _argIndex, value = longitude)
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int = _stmt.getLong(index = 0).toInt()
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    override suspend fun placeExistsWithTitle(title: String): Boolean {
        // The match is an exact SQL equality on title, with no trimming in this query.
        val _sql: String = "SELECT EXISTS(SELECT 1 FROM saved_places WHERE title = ?)"
        return performSuspending(this.__db, true, false, object : Function1<SQLiteConnection, Boolean> {
            override operator fun invoke(_connection: SQLiteConnection): Boolean {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(index = _argIndex, value = title)
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int = _stmt.getLong(index = 0).toInt()
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    override suspend fun placeExistsWithTitleExceptId(title: String, id: Int): Boolean {
        // This is the same title check with the given id left out. id goes in slot 1 and title in
        // slot 2, following the order of the placeholders.
        val _sql: String = "\n    SELECT EXISTS(\n        SELECT 1 FROM saved_places \n        WHERE id != ?\n        AND title = ?\n    )\n    "
        return performSuspending(this.__db, true, false, object : Function1<SQLiteConnection, Boolean> {
            override operator fun invoke(_connection: SQLiteConnection): Boolean {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(index = _argIndex, value = id.toLong())
                    _argIndex = 2
                    _stmt.bindText(index = _argIndex, value = title)
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int = _stmt.getLong(index = 0).toInt()
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * This returns the number of rows changed, taken from handle, so 0 means no row had entity.id
     * and nothing was written.
     */
    override suspend fun updatePlace(entity: SavedPlaceEntity): Int {
        val _tmpEntity: SavedPlaceEntity = entity
        return performSuspending(this.__db, false, true, object : Function1<SQLiteConnection, Int> {
            override operator fun invoke(_connection: SQLiteConnection): Int {
                val tmpResult: Int = __updateAdapterOfSavedPlaceEntity.handle(_connection, _tmpEntity)
                return tmpResult
            }
        })
    }

    companion object {
        /**
         * Room reads this list for the type converters the DAO needs. An empty list means every
         * column maps directly to a primitive or String binding.
         */
        public fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
