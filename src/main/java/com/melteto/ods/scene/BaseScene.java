package com.melteto.ods.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.Scene;
import com.teldenia.faith.util.Tips;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;

/**
 * Scene of this app: binds its views, drives the title bar (back, title), the pull-to-refresh
 * spinner and paging.
 */
public abstract class BaseScene<T extends Controller> extends Scene {
    protected T controller;
    private Unbinder unbinder;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set by canLoad after a non-empty page; the load listener asks for the next page only then.
     */
    private boolean loadable;

    public BaseScene(RuntimeContext context, T controller) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void initialize() {
        super.initialize();
        unbinder = ButterKnife.bind(this, getView());
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.refresh);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(controller);
        }
    }

    @Override
    protected void destroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.destroy();
    }

    protected void setTitle(String title) {
        TextView view = (TextView) getView().findViewById(R.id.title);
        if (view != null) {
            view.setText(title);
        }
    }

    public void show(String message) {
        Tips.show(getContext(), message);
    }

    public void loading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the spinner and reloads through the controller.
     */
    public void refresh() {
        loading();
        controller.onRefresh();
    }

    public void canLoad() {
        loadable = true;
    }

    public void cantLoad() {
        loadable = false;
    }

    /**
     * Asks the controller for the next page when a list comes to rest at its end.
     */
    protected RecyclerView.OnScrollListener getLoadListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadable && !recyclerView.canScrollVertically(1)) {
                    loadable = false;
                    controller.load();
                }
            }
        };
    }

    /**
     * The title bar's back view; bound by BaseScene_ViewBinding.
     */
    public void back() {
        controller.back();
    }
}
