// Stand-in for the SmartRefreshLayout v1 API (com.scwang.smartrefresh), which no registry serves;
// hands on to the served v2 kernel (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.api;

/**
 * v1 name of the refresh layout interface: the v2 interface under the v1 package.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
