/*
 * Shows one photo in the preview library's pager. onCreateView inflates the layout, binds
 * collect_btn and photoView with ButterKnife and makes the host activity full screen.
 * onViewCreated then reads the UserViewInfo passed in as the bean and sets up the toolbar.
 */
package com.lu99.lailu.tools.imageHelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.StatusBarUtil;
import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.SmoothImageView;

public class ImageLoadFragment extends BasePhotoFragment {

    @BindView(R.id.photoView)
    SmoothImageView photoView;
    @BindView(R.id.collect_btn)
    LinearLayout collect_btn;
    private UserViewInfo userViewInfo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the preview was opened with UserViewInfo items. Any other
        // IThumbViewInfo type throws ClassCastException here.
        userViewInfo = (UserViewInfo) getBeanViewInfo();
        LinearLayout toolbar_arrow = (LinearLayout) view.findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);

        toolbar_title.setText("");
        // The back arrow finishes the whole host activity, not only this fragment.
        toolbar_arrow.setOnClickListener((view1) -> {
            getActivity().finish();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_load, container, false);
        ButterKnife.bind(this, view);
        StatusBarUtil.fullScreen(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
