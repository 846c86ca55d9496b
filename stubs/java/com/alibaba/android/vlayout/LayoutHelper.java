// Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout). The served vlayout 1.3.0 is
// built on the support library and cannot take androidx RecyclerViews; this stand-in and its
// siblings keep the API the app uses on androidx. A helper only tags a sub-adapter's layout kind.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
