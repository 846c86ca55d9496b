/*
 * Maps CitySearchDB objects to and from rows of a two-column table, an auto-increment "_id" and a
 * text NAME. greenDAO's AbstractDao uses the binders to write rows, and the cursor readers to
 * rebuild entities from query results. After an insert, the new row id is written back into the
 * entity. The column order in Properties, the CREATE statement, the bind positions and the cursor
 * offsets must all stay the same (id first, name second).
 */
package com.lu99.lailu.tools.dbmaster;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_SEARCH_DB", in the form the greenDAO 3.3.0 generator writes.
 */
public class CitySearchDBDao extends AbstractDao<CitySearchDB, Long> {

    public static final String TABLENAME = "CITY_SEARCH_DB";

    /**
     * Properties of entity CitySearchDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the "_id" column match bind position 1 and cursor offset 0 below. The
         * primary-key flag is true only here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public CitySearchDBDao(DaoConfig config) {
        super(config);
    }

    public CitySearchDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists true makes the statement harmless when the table already exists.
        // DaoMaster.OpenHelper passes false, because it runs only on a fresh database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_SEARCH_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_SEARCH_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CitySearchDB entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values in any
        // slot skipped below.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, which lets AUTOINCREMENT assign the next key. A null
        // name is stored as NULL in the same way.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * The same binding, for the raw Android statement type that AbstractDao can also use. Both
     * overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CitySearchDB entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, which lets them be read from
        // a joined row. The key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CitySearchDB readEntity(Cursor cursor, int offset) {
        CitySearchDB entity = new CitySearchDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CitySearchDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /**
     * Puts the SQLite row id into the entity after an insert, so an entity created with a null id
     * gets its key. For example, it goes from null to 5.
     */
    @Override
    protected final Long updateKeyAfterInsert(CitySearchDB entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CitySearchDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CitySearchDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
