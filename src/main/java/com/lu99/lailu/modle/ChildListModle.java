/*
 * Response shape with a code, a message and a list of DataBean records, each holding a student's
 * ids, name, number, studnet_birthday, rel and time strings.
 */
package com.lu99.lailu.modle;

import java.util.List;

public class ChildListModle {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int uid;
        public String student_name;
        public int student_number;
        public String studnet_birthday;
        public String rel;
        public String add_time;
        public String update_time;
    }
}
