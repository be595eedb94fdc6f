package com.cynevex.app.data.local.database;

import androidx.room.k0_2;

import com.cynevex.app.data.local.dao.SavedPlaceDao;

/**
 * Declares savedPlaceDao as the only DAO accessor on this database.
 */
public abstract class AppDatabase extends k0_2 {
    public static final int $stable = 8;
    
    public AppDatabase() {
        super();
    }
    
    public abstract SavedPlaceDao savedPlaceDao();
}
