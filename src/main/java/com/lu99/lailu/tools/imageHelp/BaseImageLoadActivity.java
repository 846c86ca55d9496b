/*
 * Preview screen built on GPreviewActivity that supplies its own layout with a save button and
 * switches the status bar to dark mode.
 */
package com.lu99.lailu.tools.imageHelp;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.R;
import com.previewlibrary.GPreviewActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class BaseImageLoadActivity extends GPreviewActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the save button in the content layout can be found.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_load_base;
    }

    @BindView(R.id.save_btn)
    TextView saveBtn;

    private UserViewInfo userViewInfo;

}
