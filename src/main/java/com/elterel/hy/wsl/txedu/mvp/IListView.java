package com.elterel.hy.wsl.txedu.mvp;

import java.util.List;

/**
 * A view showing a paged list.
 */
public interface IListView<T> {

    /**
     * page tells a first page (a refresh) from a further one.
     */
    void showDatas(List<T> datas, int page);

    /**
     * Nothing to show, or loading failed.
     */
    void showEmpty();
}
