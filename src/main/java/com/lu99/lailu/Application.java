package com.lu99.lailu;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lu99.lailu.tools.dbmaster.DaoMaster;
import com.lu99.lailu.tools.dbmaster.DaoSession;
import com.lu99.lailu.tools.imageHelp.BaseImageLoader;
import com.previewlibrary.loader.ZoomMediaLoader;
import com.velnonex.framelibrary.BaseApplication;
import com.velnonex.framelibrary.utils.ActivitysController;

/**
 * The app's process: holds the application context, the one Volley queue every screen adds
 * its requests to, the local database session, the stack of open activities, and the image
 * loader of the photo preview.
 */
public class Application extends BaseApplication {

    public static Context context;
    public static RequestQueue volleyQueue;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        volleyQueue = Volley.newRequestQueue(context);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "lailu.db").getWritableDb()).newSession();
        registerActivityLifecycleCallbacks(ActivitysController.INSTANCE);
        ZoomMediaLoader.getInstance().init(new BaseImageLoader());
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
