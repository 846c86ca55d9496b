/*
 * Update prompt that adds title and version lines to CommonDialog by overriding refreshView, so
 * these values are applied on create and on every show like the inherited ones.
 */
package com.lu99.lailu.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * App update dialog: CommonDialog plus a title and a version line. A forced update
 * (must_update 1) has no negative button.
 */
public class UpdateDialog extends CommonDialog {

    private String title, version;
    private int must_update;

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateDialog setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpdateDialog setMust_update(int must_update) {
        this.must_update = must_update;
        return this;
    }

    @Override
    protected void refreshView() {
        if (must_update == 1) {
            // Set before super.refreshView so the negative container is hidden in the same pass;
            // it is never reset, so the dialog stays single afterwards.
            setSingle(true);
        }
        super.refreshView();
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        versionTv.setText(version);
        versionTv.setVisibility(TextUtils.isEmpty(version) ? View.GONE : View.VISIBLE);
    }
}
