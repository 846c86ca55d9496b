package com.lu99.lailu.modle;

import java.util.List;

/**
 * Response with a code, a message and a data object whose hots_lib list holds tags, each with ids,
 * a tagname, a taglogo string, and isSelect and isRemove flags that start false.
 */
public class NewImageLable {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<TagEntity> hots_lib;

        public static class TagEntity{
            public int id;
            public int p_id;
            public String tagname;
            public String taglogo;
            public boolean isSelect;
            public boolean isRemove;
        }
    }
}
