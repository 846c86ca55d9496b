/*
 * Multidex application base whose onCreate passes the application to NetFrameWork.init after
 * platform setup.
 */
package com.velnonex.framelibrary

import androidx.multidex.MultiDexApplication

import com.velnonex.framelibrary.net.NetFrameWork

open class BaseApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        NetFrameWork.init(this)
    }

}
