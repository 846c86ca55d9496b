package com.lu99.lailu.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lu99.lailu.R;

/**
 * Bottom chooser of where pictures come from: the gallery, the collection or a space. The caller
 * subclasses it and implements the three choices; a choice closes the dialog first.
 */
public abstract class Dialogchoosephoto extends Dialog implements View.OnClickListener {

    /**
     * @param cancelable whether a tap outside or the back key closes the dialog
     */
    public Dialogchoosephoto(Context context, boolean cancelable) {
        super(context, R.style.common_dialog);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_photo);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_style);
        window.setGravity(Gravity.BOTTOM);

        findViewById(R.id.choose_photo_gallery).setOnClickListener(this);
        findViewById(R.id.choose_photo_collect).setOnClickListener(this);
        findViewById(R.id.choose_photo_space).setOnClickListener(this);
        findViewById(R.id.choose_photo_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.choose_photo_gallery) {
            gallerySelect();
        } else if (id == R.id.choose_photo_collect) {
            collectSelect();
        } else if (id == R.id.choose_photo_space) {
            spaceSelect();
        }
    }

    public abstract void gallerySelect();

    public abstract void collectSelect();

    public abstract void spaceSelect();
}
