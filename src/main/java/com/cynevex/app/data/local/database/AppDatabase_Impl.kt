/*
 * Implements AppDatabase for a single saved_places table. When a database is first opened, the
 * delegate either creates the table, its latitude/longitude index and the identity row, or checks
 * an existing table against the expected column and index layout. The invalidation tracker and
 * clearAllTables both cover only saved_places. The DAO is built lazily and shared by every
 * savedPlaceDao() call on this instance.
 */
package com.cynevex.app.data.local.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.cynevex.app.data.local.dao.SavedPlaceDao
import com.cynevex.app.data.local.dao.SavedPlaceDao_Impl

import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
  /**
   * SavedPlaceDao_Impl is created on the first savedPlaceDao() call and reused afterwards; the
   * default synchronized lazy mode means concurrent first calls still get a single instance.
   */
  private val _savedPlaceDao: Lazy<SavedPlaceDao> = lazy {
    SavedPlaceDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version is 2, and the first hash string is the identity hash that createAllTables
    // writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "e9e1706e51d8ffefc867501790214ed6", "69036675e295085e95899493897acc82") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and nullability here must match onValidateSchema and SavedPlaceEntity; city
        // and neighbourhood are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `saved_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `city` TEXT, `neighbourhood` TEXT, `createdAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_saved_places_latitude_longitude` ON `saved_places` (`latitude`, `longitude`)")
        // room_master_table holds one row, id 42, and INSERT OR REPLACE overwrites its identity
        // hash each time tables are created.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9e1706e51d8ffefc867501790214ed6')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only saved_places is dropped; room_master_table is left for createAllTables to
        // overwrite.
        connection.execSQL("DROP TABLE IF EXISTS `saved_places`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on every open, so observers are notified about writes to
        // saved_places.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before migrating; this schema declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsSavedPlaces: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, notNull, primary-key position (1 for id, 0 for every other
        // column), default value and origin flag.
        _columnsSavedPlaces.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSavedPlaces.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsSavedPlaces.put("address", TableInfo.Column("address", "TEXT", true, 0, null, 1))
        _columnsSavedPlaces.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            1))
        _columnsSavedPlaces.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            1))
        _columnsSavedPlaces.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
        _columnsSavedPlaces.put("neighbourhood", TableInfo.Column("neighbourhood", "TEXT", false, 0,
            null, 1))
        _columnsSavedPlaces.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            1))
        val _foreignKeysSavedPlaces: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedPlaces: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSavedPlaces.add(TableInfo.Index("index_saved_places_latitude_longitude", false,
            listOf("latitude", "longitude"), listOf("ASC", "ASC")))
        val _infoSavedPlaces: TableInfo = TableInfo("saved_places", _columnsSavedPlaces,
            _foreignKeysSavedPlaces, _indicesSavedPlaces)
        // read() inspects the table as it exists on disk, and equals compares columns, foreign
        // keys and indices, so any drift fails validation, such as city becoming NOT NULL.
        val _existingSavedPlaces: TableInfo = read(connection, "saved_places")
        if (!_infoSavedPlaces.equals(_existingSavedPlaces)) {
          // The message names the table and entity class and prints the expected and found layouts
          // next to each other.
          return ValidationResult(false, """
              |saved_places(com.cynevex.app.data.local.entity.SavedPlaceEntity).
              | Expected:
              |""".trimMargin() + _infoSavedPlaces + """
              |
              | Found:
              |""".trimMargin() + _existingSavedPlaces)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Empty shadow-table and view maps mean that only saved_places itself is observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "saved_places")
  }

  public override fun clearAllTables() {
    // false because the schema declares no foreign keys.
    super.performClear(false, "saved_places")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The converters required by the DAO are registered under the SavedPlaceDao interface.
    _typeConvertersMap.put(SavedPlaceDao::class, SavedPlaceDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so a version change depends on the migration settings given
   * to the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun savedPlaceDao(): SavedPlaceDao = _savedPlaceDao.value
}
