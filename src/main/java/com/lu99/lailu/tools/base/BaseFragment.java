package com.lu99.lailu.tools.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.GlideEngine;
import com.lu99.lailu.tools.eventbus.Event;
import com.lu99.lailu.tools.eventbus.EventBusUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.SdkVersionUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's fragments, the fragment twin of BaseActivity: the same tip, toast, loading,
 * image picker and event-bus helpers. The tip and loading dialogs are BaseActivity's shared ones.
 */
public class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Registration here and unregistration in onDestroy are both keyed on isRegisterEventBus(), so
     * a subclass must return the same value every time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * Fixed error tip, closed after 1500 ms (BaseActivity.dialogShow).
     */
    public static void dialogShow(Context context) {
        BaseActivity.dialogShow(context);
    }

    public void showToast(String info) {
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 转菊花; does nothing unless the host is a BaseActivity.
     */
    public void showOptionLoading(String loadingTip) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showOptionLoading(loadingTip);
        }
    }

    public void dismissOptionLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissOptionLoading();
        }
    }

    /**
     * Opens the image picker with at most maxSelectNum images, as BaseActivity does; the result
     * comes to this fragment's onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public void getImage(int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(false)
                .isEnableCrop(false)
                .isCompress(false)
                .synOrAsy(true)
                .queryMaxFileSize(20)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .isPreviewEggs(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 普通事件发生者回调该方法
     */
    protected void receiveEvent(Event event) {
    }

    /**
     * 是否注册事件分发
     *
     * @return true 绑定
     */
    protected boolean isRegisterEventBus() {
        return false;
    }
}
