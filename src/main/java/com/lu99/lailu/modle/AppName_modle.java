/*
 * Holds an app name and a package name, both set once by the constructor into private fields.
 */
package com.lu99.lailu.modle;

public class AppName_modle {
    private String app_name;
    private String app_packagename;

    public AppName_modle(String app_name, String app_packagename){
        this.app_name = app_name;
        this.app_packagename = app_packagename;
    }
}
