// Stand-in for SmartRefreshLayout's layout interface, as handed to the refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh(int delayed, boolean success);

    void finishLoadMore(int delayed, boolean success, boolean noMoreData);

    void setEnableScrollContentWhenRefreshed(boolean enabled);
}
