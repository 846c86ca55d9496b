// Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout.layout), see LayoutHelper:
// a sub-adapter's items laid out one under another, which is what VirtualLayoutManager does.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
