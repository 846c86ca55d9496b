/*
 * Full-screen image preview that adds a toolbar, a page counter and collect, share and delete
 * actions on top of GPreviewActivity. onCreate binds views first. initView then sets the title and
 * picks which buttons show from GlobalConfig, initMoreOperateView builds the popup, and
 * initListener wires clicks and paging. The inherited currentIndex tracks the visible page and is
 * read by the share, popup and collect handlers. Collect and delete post the current image to the
 * server through Volley and report the reply in a toast.
 */
package com.lu99.lailu.tools.imageHelp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.PopupWindowHelper;
import com.lu99.lailu.utils.ShareUtils;
import com.lu99.lailu.utils.ToastUtils;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

//图片点击之后 播放页面
public class ImageLoadActivity extends GPreviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Binding and the lookups in initView come after super.onCreate, since they search the
        // content layout.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        initView();
        initMoreOperateView();
        initListener();
    }

    @BindView(R.id.collect_btn)
    LinearLayout collect_btn;

    LinearLayout toolbar_arrow;
    RelativeLayout toolbar_other;
    ImageView right_image_view;
    TextView toolbar_title;

    private void initView() {
        toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_other = findViewById(R.id.toolbar_other);
        right_image_view = findViewById(R.id.right_image_view);
        toolbar_title = findViewById(R.id.toolbar_title);


        // A single image gets no counter; otherwise the title reads position over total, so
        // currentIndex 0 of 3 images shows 1/3.
        if (getFragments().size() == 1) {
            toolbar_title.setVisibility(View.GONE);

        } else {
            toolbar_title.setVisibility(View.VISIBLE);
            toolbar_title.setText((currentIndex +1) + "/" + getFragments().size());
        }
        // The dot indicator is hidden, leaving the toolbar counter as the only page hint.
        findViewById(R.id.ltAddDot).setVisibility(View.GONE);


        // Plain images get neither the right-hand icon nor the collect button.
        if (GlobalConfig.getIs_Normal_Image()){
            right_image_view.setVisibility(View.GONE);
            collect_btn.setVisibility(View.GONE);
        }else {
            // Space type 1: with a content id the image can be collected and the icon shares;
            // without one, collect is hidden and the icon opens the more menu.
            if (GlobalConfig.getSpaceType().equals("1")) {
                right_image_view.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(GlobalConfig.getCurrentContentId())) {
                    collect_btn.setVisibility(View.VISIBLE);
                    //分享按钮
                    right_image_view.setImageResource(R.drawable.share_white_icon);
                } else {
                    collect_btn.setVisibility(View.GONE);
                    right_image_view.setImageResource(R.drawable.home_more_white_icon);
                }
            } else if (GlobalConfig.getSpaceType().equals("2")) {
                // Space type 2 always shows a share icon, while collect still needs a content id.
                right_image_view.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(GlobalConfig.getCurrentContentId())) {
                    collect_btn.setVisibility(View.VISIBLE);
                } else {
                    collect_btn.setVisibility(View.GONE);
                }
                right_image_view.setImageResource(R.drawable.share_white_icon);
            } else {
                // Any other space type hides the right-hand icon and leaves collect_btn as the
                // layout sets it.
                right_image_view.setVisibility(View.GONE);
            }
        }



    }

    /**
     * Must run after initView, which assigns the toolbar views these listeners attach to.
     */
    private void initListener() {

        toolbar_arrow.setOnClickListener(view -> finish());

        toolbar_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a content id the click opens the share/delete popup; with one it shares
                // the current page's URL directly.
                if (TextUtils.isEmpty(GlobalConfig.getCurrentContentId())) {
                    showMoreOperateView(view, currentIndex);
                } else {

                    BasePhotoFragment currentFragment = (BasePhotoFragment) getFragments().get(currentIndex);
                    ShareUtils.shareImage(ImageLoadActivity.this, currentFragment.getBeanViewInfo().getUrl());
                }
            }
        });

        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (toolbar_title != null) {
                    // Counter text comes from R.string.string_count with the one-based page and
                    // the page total.
                    toolbar_title.setText(getString(R.string.string_count, (position + 1), getFragments().size()));
                }
                // Recorded so the share, popup and collect handlers act on this page.
                currentIndex = position;
                getViewPager().setCurrentItem(currentIndex, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private PopupWindowHelper popupWindowHelper;
    private View moreOperatePopView;

    private void initMoreOperateView() {

        moreOperatePopView = LayoutInflater.from(this).inflate(R.layout.home_more_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }

    /**
     * Toggles only the delete entry inside the popup layout; the share entry always stays visible.
     */
    private void isShowDeleteView(boolean bool) {
        if (bool) {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
        } else {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
    }

    private void showMoreOperateView(View view, int currentIndex) {

        // The delete entry shows only when the uid in GlobalConfig's user details equals the
        // publisher id from GlobalConfig.
        int currentPublishUserId = GlobalConfig.getCurrentPublishUserId();
        if (GlobalConfig.getUserDetailInfo().data.uid == currentPublishUserId) {
            isShowDeleteView(true);
        } else {
            isShowDeleteView(false);
        }

        popupWindowHelper.showAsDropDown(view, 0, 0);
        //分享图片
        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                BasePhotoFragment currentFragment = (BasePhotoFragment) getFragments().get(ImageLoadActivity.this.currentIndex);
                ShareUtils.shareImage(ImageLoadActivity.this, currentFragment.getBeanViewInfo().getUrl());

            }
        });

        moreOperatePopView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                deleteCollectImage();
            }
        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_load;
    }

    @OnClick(R.id.collect_btn)
    public void onViewClicked() {
        collect();
    }

    private void collect() {

        int currentItem = getViewPager().getCurrentItem();
        BasePhotoFragment currentFragment = (BasePhotoFragment) getFragments().get(currentItem);
        IThumbViewInfo beanViewInfo = currentFragment.getBeanViewInfo();

        Map<String, String> map = new HashMap<>();

        map.put("space_id", GlobalConfig.getSpaceID());
        map.put("content_id", GlobalConfig.getCurrentContentId());
        map.put("img_id", currentIndex + "");
        // fileurl drops as many leading characters as Constant.BASE_IMAGE_URL() has, so a URL made
        // of the base followed by img/a.jpg sends only img/a.jpg.
        map.put("fileurl", beanViewInfo.getUrl().substring(Constant.BASE_IMAGE_URL().length(), beanViewInfo.getUrl().length()));


        // Posts the four fields to the collection endpoint; the reply's message is toasted whether
        // or not code is 1.
        newGsonRequest request = new newGsonRequest(this, "/ljj/home/userCollection", BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel imHomePageBean) {
                if ("1".equals(imHomePageBean.code)) {
                    ToastUtils.showToast(ImageLoadActivity.this, imHomePageBean.message);

                } else {
                    ToastUtils.showToast(ImageLoadActivity.this, imHomePageBean.message);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error, timeouts included, shows a generic network-error toast.
                ToastUtils.showToast(ImageLoadActivity.this, "网络异常，请稍后重试");
            }
        });
        // Queued on the app-wide Volley queue; Volley delivers the callbacks on the main thread,
        // so the toasts run on the UI thread.
        Application.volleyQueue.add(request);
    }

    private void deleteCollectImage() {
        int currentItem = getViewPager().getCurrentItem();
        BasePhotoFragment currentFragment = (BasePhotoFragment) getFragments().get(currentItem);
        // The cast requires the preview item to be a UserViewInfo; its image id identifies the
        // collected entry to delete.
        UserViewInfo userViewInfo  = (UserViewInfo) currentFragment.getBeanViewInfo();

        Map<String, String> map = new HashMap<>();
        map.put("id", userViewInfo.getImageid()+"");
        newGsonRequest request = new newGsonRequest(this, "/ljj/home/userDelCollention", BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel imHomePageBean) {
                // On code 1 the screen closes after the toast; other codes leave it open with the
                // server message.
                if ("1".equals(imHomePageBean.code)) {
                    ToastUtils.showToast(ImageLoadActivity.this, imHomePageBean.message);
                    finish();
                } else {
                    ToastUtils.showToast(ImageLoadActivity.this, imHomePageBean.message);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showToast(ImageLoadActivity.this, "网络异常，请稍后重试");
            }
        });
        Application.volleyQueue.add(request);
    }
}
