// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout), see LayoutHelper:
// an androidx vertical LinearLayoutManager, enough for the linear helpers the app uses.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
