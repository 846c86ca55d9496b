package com.lu99.lailu.modle;

import java.util.List;

/**
 * City groups read from the city JSON asset: each group has a title (index letter) and its cities.
 */
public class CityModle {

    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {

        private String title;
        private List<String> lists;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getLists() {
            return lists;
        }

        public void setLists(List<String> lists) {
            this.lists = lists;
        }
    }
}
