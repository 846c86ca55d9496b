package com.velnonex.framelibrary.net

import android.app.Application

/**
 * One-time network setup of the process.
 */
object NetFrameWork {
    private var application: Application? = null

    fun init(app: Application) {
        if (application != null) return
        application = app
    }
}
