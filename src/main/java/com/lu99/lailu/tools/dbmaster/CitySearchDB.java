package com.lu99.lailu.tools.dbmaster;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * City search history row (table CITY_SEARCH_DB); a null id lets the database assign one.
 */
@Entity
public class CitySearchDB {

    @Id(autoincrement = true)
    private Long id;
    private String name;

    public CitySearchDB(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public CitySearchDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
