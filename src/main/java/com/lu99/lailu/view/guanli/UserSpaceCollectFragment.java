/*
 * Shows one user's collected images in a three-column grid, paged from the server in the order set
 * by ordertype, with pull-to-refresh, load-more, a sort popup, an edit mode for deleting, and a
 * full-screen preview of all loaded images when one is tapped. The uid from the arguments drives
 * every request, and the edit control is shown only when that uid is the logged-in user's.
 * Listeners and the response handler share page, isShowLoading and isDelete: responses for a page
 * that is no longer current are dropped, failed later pages roll page back, and each successful
 * page reapplies the current edit mode. Deletes remove an item only after the server confirms.
 */
package com.lu99.lailu.view.guanli;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.ImageCollectAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceUserCollectEntitity;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.imageHelp.ImageLoadActivity;
import com.lu99.lailu.tools.imageHelp.UserViewInfo;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.PopupWindowHelper;
import com.lu99.lailu.utils.ToastUtils;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSpaceCollectFragment extends BaseFragment {
    private static final String ARG_PARAM_UID = "uid";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.space_recy)
    RecyclerView spaceRecy;
    @BindView(R.id.sort_view)
    LinearLayout sort_view;
    @BindView(R.id.edit_view)
    LinearLayout edit_view;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.ll_operate_view)
    LinearLayout ll_operate_view;

    /**
     * Must be set through newInstance, because initListener compares it and the preview parses it
     * as an int. It is also sent as "uid" with each list request.
     */
    private String uid;
    private OnFragmentInteractionListener mListener;
    private ImageCollectAdapter userImageAdapter;
    private int page = 1;
    private List<SpaceUserCollectEntitity.ImageEntity> imageList = new ArrayList<>();
    /**
     * Set to 1 or 2 by the sort popup and sent with every list request.
     */
    private int ordertype = 1;
    private PopupWindowHelper popupWindowHelper;
    private View moreOperatePopView;
    /**
     * Passed as the third request argument. It is true for the first load and after a sort choice,
     * and cleared when a response for the current page arrives.
     */
    private boolean isShowLoading = true;
    /**
     * Edit mode flag, toggled by the edit control and applied to every page loaded while it is on.
     */
    private boolean isDelete;
    /**
     * Copied from each response that belongs to the current page.
     */
    private int is_self_space;

    public UserSpaceCollectFragment() {
        // Required empty public constructor
    }

    public static UserSpaceCollectFragment newInstance(String uid) {
        UserSpaceCollectFragment fragment = new UserSpaceCollectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getString(ARG_PARAM_UID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_space, container, false);
        ButterKnife.bind(this, view);
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        // The order matters: initView creates the adapter before the listeners and the request use
        // it, and the popup must exist before the sort control can show it.
        initView();
        initMoreOperateView();
        initListener();
        getCollectImageList();
        return view;
    }

    private void initView() {
        // The operation bar stays hidden until a response shows that there are entries.
        ll_operate_view.setVisibility(View.GONE);
        spaceRecy.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        userImageAdapter = new ImageCollectAdapter(R.layout.image_collect_item, imageList);
        View emptyView = getLayoutInflater().inflate(R.layout.common_no_data_empty_view,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        userImageAdapter.setEmptyView(emptyView);
        spaceRecy.setAdapter(userImageAdapter);
        userImageAdapter.setOnChildPositionListener(new ImageCollectAdapter.OnChildClickListener() {
            @Override
            public void delete(int position) {
                deleteImage(position);
            }

            @Override
            public void photo(int position) {
                List<UserViewInfo> imgList = new ArrayList<>();
                // 放大预览图片的逻辑
                for (SpaceUserCollectEntitity.ImageEntity imageEntity : imageList) {
                    // The preview list is built from every loaded entry in grid order, so the
                    // tapped position indexes the same image. Each URL is the base image URL
                    // followed by fileurl.
                    UserViewInfo userViewInfo = new UserViewInfo(imageEntity.id, imageEntity.id, Constant.BASE_IMAGE_URL() + imageEntity.fileurl, false, imageEntity.filename);
                    imgList.add(userViewInfo);
                }
                GlobalConfig.setCurrentContentId("");
                // uid must be numeric here, or parseInt throws NumberFormatException before the
                // preview starts.
                GlobalConfig.setCurrentPublishUserId(Integer.parseInt(uid));
                GPreviewBuilder.from(getActivity())
                        .to(ImageLoadActivity.class)
                        .setData(imgList)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    private void initMoreOperateView() {
        // Inflated once. The same popup view is reused every time the popup is shown.
        moreOperatePopView = LayoutInflater.from(getActivity()).inflate(R.layout.collect_sort_btn_popview, null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }

    private void showMoreOperateView(View v) {
        popupWindowHelper.showAsDropDown(v, 0, 0);
        // The click listeners are set again on every show, which replaces the earlier ones, so
        // each button keeps exactly one listener.
        moreOperatePopView.findViewById(R.id.sort_one_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                isShowLoading = true;
                ordertype = 1;
                // A new sort order goes back to page 1, where the response clears the list, so the
                // list is replaced rather than extended.
                page = 1;
                getCollectImageList();
            }
        });
        moreOperatePopView.findViewById(R.id.sort_two_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                ordertype = 2;
                page = 1;
                isShowLoading = true;
                getCollectImageList();
            }
        });
        moreOperatePopView.findViewById(R.id.cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
            }
        });
    }

    private void initListener() {

        // The edit control is hidden unless uid matches the logged-in user's uid compared as
        // strings.
        if (!uid.equals(GlobalConfig.getUserDetailInfo().data.uid + "")) {
            edit_view.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes the response clear the list before adding the new entries.
            page = 1;
            getCollectImageList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Page advances before the request; a failed load-more rolls it back, so the next
            // attempt asks for the same page again.
            page = page + 1;
            getCollectImageList();
        });
        sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOperateView(v);
            }
        });

        edit_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles edit mode, switching the label and every loaded entry's isCheck
                // flag together.
                if (!isDelete) {
                    tv_edit.setText("完成");
                    isDelete = true;
                    setViewStatus(true);
                } else {
                    tv_edit.setText("编辑");
                    isDelete = false;
                    setViewStatus(false);
                }
            }
        });
    }

    /**
     * isCheck on every entry switches the adapter into or out of delete mode; entries loaded later
     * are set to match the current mode.
     */
    private void setViewStatus(boolean isShow) {
        if (isShow) {
            for (SpaceUserCollectEntitity.ImageEntity entity : imageList) {
                entity.isCheck = true;
            }
        } else {
            for (SpaceUserCollectEntitity.ImageEntity entity : imageList) {
                entity.isCheck = false;
            }
        }
        userImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getCollectImageList() {
        Map<String, String> params = new HashMap();
        params.put("uid", uid);
        params.put("ordertype", ordertype + "");
        params.put("page", page + "");
        // The page is captured so the response can tell whether it is still current. If page 3 is
        // loading and the user refreshes, page becomes 1; the page-3 response then sees 3 != 1 and
        // is dropped.
        final int requestPage = page;
        newGsonRequest<SpaceUserCollectEntitity> newGsonRequest = new newGsonRequest<SpaceUserCollectEntitity>
                (getActivity(), "/ljj/home/usergetCollention", isShowLoading,
                        SpaceUserCollectEntitity.class, params,
                        entitity -> {
                            if (requestPage != page) {
                                // A dropped load-more response still finishes its load-more
                                // indicator. The refresh indicator is left for the request that is
                                // still current.
                                if (requestPage > 1) {
                                    refreshLayout.finishLoadMore();
                                }
                                return;
                            }
                            isShowLoading = false;
                            is_self_space = entitity.is_self_space;
                            if ("1".equals(entitity.code)) {
                                // Page 1 replaces the list, and later pages append to it. Each
                                // finishes only its own indicator.
                                if (page == 1) {
                                    imageList.clear();
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                imageList.addAll(entitity.data);
                                // New entries follow the current mode. In edit mode, the entries
                                // of page 2 also get isCheck set to true.
                                setViewStatus(isDelete);
                                // The operation bar is visible only while the list has at least
                                // one entry.
                                if (imageList.size() > 0) {
                                    ll_operate_view.setVisibility(View.VISIBLE);
                                } else {
                                    ll_operate_view.setVisibility(View.GONE);
                                }
                            } else {
                                if (page > 1) {
                                    // The page is rolled back so the next load-more asks again. A
                                    // failed page 3 leaves page at 2.
                                    page = page - 1;
                                }
                                if (imageList.size() > 0) {
                                    ll_operate_view.setVisibility(View.VISIBLE);
                                } else {
                                    ll_operate_view.setVisibility(View.GONE);
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }, error -> {
            // The page is rolled back only when the failing request is for the current page, so a
            // stale error cannot move a newer page.
            if (requestPage == page && page > 1) {
                page = page - 1;
            }
            if (imageList.size() > 0) {
                ll_operate_view.setVisibility(View.VISIBLE);
            } else {
                ll_operate_view.setVisibility(View.GONE);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    private void deleteImage(int position) {
        Map<String, String> params = new HashMap();
        // Only the id is sent. The item is removed after the server confirms, using the entry
        // captured when the delete was tapped, so later list changes do not affect it.
        final SpaceUserCollectEntitity.ImageEntity target = imageList.get(position);
        // The id is sent as a string. An error response or a network error leaves the list
        // unchanged.
        params.put("id", target.id + "");
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>
                (getActivity(), "/ljj/home/userDelCollention", BaseModel.class, params,
                        entity -> {
                            if ("1".equals(entity.code)) {
                                // The entry is removed by the reference captured above, not by
                                // position, so shifts in the list since the tap do not matter.
                                imageList.remove(target);
                                userImageAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(getActivity(), entity.message);
                            }
                        }, error -> {
                });
        Application.volleyQueue.add(newGsonRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
