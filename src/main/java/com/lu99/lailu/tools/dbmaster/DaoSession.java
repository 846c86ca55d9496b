/*
 * Gives one database session its own CitySearchDBDao. The session takes DaoMaster's registered
 * config, copies it, and sets up an identity scope of the requested type on the copy. Entities
 * loaded through this session are cached there and are not shared with other sessions. clear()
 * empties that cache.
 */
package com.lu99.lailu.tools.dbmaster;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig citySearchDBDaoConfig;

    private final CitySearchDBDao citySearchDBDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for CitySearchDBDao, which the DaoMaster constructor
        // registers. The clone keeps this session's identity scope apart from the master's config
        // and from other sessions.
        citySearchDBDaoConfig = daoConfigMap.get(CitySearchDBDao.class).clone();
        citySearchDBDaoConfig.initIdentityScope(type);

        citySearchDBDao = new CitySearchDBDao(citySearchDBDaoConfig, this);

        registerDao(CitySearchDB.class, citySearchDBDao);
    }

    public void clear() {
        // Drops cached entities only. Rows in the database are not touched.
        citySearchDBDaoConfig.clearIdentityScope();
    }

    public CitySearchDBDao getCitySearchDBDao() {
        return citySearchDBDao;
    }

}
