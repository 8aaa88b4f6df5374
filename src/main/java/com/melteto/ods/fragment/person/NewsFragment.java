/*
 * Pages through one type of news and handles follow, praise, detail view and share actions on its
 * items. Paging state lives in page, which onRefresh resets and load advances. Follow and praise
 * remember the requested state so the follow and praise methods can pick a message, then reload
 * from page 0. Sharing takes two steps: submit with type -1 stores an item id, and a later share()
 * call sends it once.
 */
package com.melteto.ods.fragment.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.commons.WebActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.News;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.person.NewsScene;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment<NewsScene> {

    private int page;
    String state;
    private String id;

    public static NewsFragment newInstance(int type) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected NewsScene bindScene(RuntimeContext runtime) {
        return new NewsScene(runtime, this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        // Example: refresh sets page to 0, load asks for page 0 and leaves page at 1, so loadNews
        // passes 1 to the scene; the next load asks for page 1.
        page = 0;
        load();
    }

    @Override
    public void load() {
        subscribe(
                dataSource.getStatement(UserRepository.class).loadNews((int)get("type"), page++, getToken(), getMobile())
        );
    }

    public void loadNews(ArrayList<News> news) {
        scene.update(news, page);
    }

    @Override
    public void submit(int type, String... data) {
        switch (type) {
            // For types 0 and 1, the assignment inside the argument list keeps data[1] in state; a
            // state of "1" makes follow() or praise() show the success text, and any other value
            // the undo text.
            case 0:
                subscribe(
                        dataSource.getStatement(UserRepository.class).follow(data[0], state = data[1], getToken(), getMobile())
                );
                break;
            case 1:
                subscribe(
                        dataSource.getStatement(UserRepository.class).praise(data[0], state = data[1], getToken(), getMobile())
                );
                break;
            case 2:
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The detail page address carries the item id, token and mobile as query
                // parameters.
                intent.putExtra("url", "https://news.example/index.php/index/home/news_detail?id=" + data[0] +
                        "&token=" + getToken() + "&mobile=" + getMobile());
                intent.putExtra("title", "文章详情");
                startActivity(intent);
                break;
            case -1:
                // remembered until the share completes, see share()
                id = data[0];
                break;
        }
    }

    public void follow() {
        scene.show("1".equals(state) ? "关注成功！" : "取消关注！");
        onRefresh();
    }

    public void praise() {
        scene.show("1".equals(state) ? "点赞成功！" : "取消点赞！");
        onRefresh();
    }

    public void shared() {
        onRefresh();
    }

    public void share() {
        // id is cleared after sending, so a repeat call without a new type -1 submit sends
        // nothing.
        if (id != null){
            subscribe(
                    dataSource.getStatement(UserRepository.class).share(id, getToken(), getMobile())
            );
            id = null;
        }
    }
}
