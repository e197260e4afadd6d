package com.welvetro.mobile.database;

import unnamed.AppDatabase;

/**
 * The Room database DbManager builds (file "welvetro"), with the DAOs of this package. It is the
 * app's one database: the program's AppDatabase, whose schema it has. Room finds its
 * implementation, the hand-written AppDB_Impl, by name; room-compiler does not process it.
 */
public abstract class AppDB extends AppDatabase {

    public abstract DbChannelMethods dbChannelMethods();

    public abstract DbEventMethods dbEventMethods();
}
