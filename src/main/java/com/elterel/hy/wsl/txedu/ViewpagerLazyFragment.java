package com.elterel.hy.wsl.txedu;

/**
 * ViewPager 中的懒加载 fragment: 页面对用户可见时才加载数据.
 * isVisible 跟随 ViewPager 给出的可见状态; 页面变为可见且视图已创建时调用 lazyLoad,
 * 子类在视图创建后也可自行调用 lazyLoad (视图未就绪时由子类自己判断).
 */
public abstract class ViewpagerLazyFragment extends BaseFragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even when false, so subclasses can tell the page has left the screen.
        isVisible = isVisibleToUser;
        // The pager may report visibility before the view exists; the subclass's own call after
        // creating its view covers that case.
        if (isVisibleToUser && getView() != null) {
            // This runs each time the page becomes visible, so lazyLoad must tolerate repeated
            // calls.
            lazyLoad();
        }
    }

    /**
     * 加载数据
     */
    protected abstract void lazyLoad();
}
