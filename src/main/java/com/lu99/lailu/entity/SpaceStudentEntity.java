/*
 * Response envelope whose data lists students with id, name, student number, space id and an int
 * is_join value.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceStudentEntity {

    public String code;
    public String message;
    public List<StudentEntity> data;

    public static class StudentEntity {

        public String id;
        public String name;
        public String studentnumber;
        public String space_id;
        public int is_join;
        /**
         * The three booleans below start as false and are kept per student record.
         */
        public boolean isAddUser;
        public boolean isCheck;
        public boolean isDeleteUser;

    }
}
