/*
 * Shows a paged news feed and turns taps on each item into controller submissions. The scene owns
 * an Adapter that holds both the controller and the scene. Each created row is bound with
 * ButterKnife so its follow, praise, share and root taps reach adapter methods. Those methods find
 * the row's News through the tapped view's tag or the holder's "obj" message. They then call
 * controller.submit with an action number (0 follow, 1 praise, 2 open, -1 share) and string
 * arguments.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.DateUtil;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.dialog.ShareDialog;
import com.melteto.ods.domain.News;
import com.melteto.ods.fragment.person.NewsFragment;
import com.melteto.ods.scene.BaseScene;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class NewsScene extends BaseScene {

    private Adapter adapter;

    public NewsScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        // The adapter keeps the scene for runtime resource lookups and for the manager the share
        // dialog is shown with.
        adapter = new Adapter(getInflater(), controller, this);
    }

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView view = getView(R.id.list);
        view.addOnScrollListener(getLoadListener());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    public void update(List<News> models, int page) {
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(models);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String[] getHandlerName() {
        return new String[]{
                "share"
        };
    }

    /**
     * The controller is cast to NewsFragment, so any other controller makes this throw
     * ClassCastException.
     */
    public void shareChanged() {
        ((NewsFragment) controller).share();
    }

    @Override
    protected int getId() {
        return R.layout.fragment_news;
    }

    static class Adapter extends BaseAdapter<News> {

        private Controller controller;
        private NewsScene scene;

        public Adapter(LayoutInflater inflater, Controller controller, NewsScene scene) {
            super(inflater);
            this.controller = controller;
            this.scene = scene;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One adapter serves every row, so binding it to each holder's itemView only attaches
            // listeners; the handlers must learn which News was tapped from tags, not from adapter
            // fields.
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, News model) {
            Application.setAvatar(model.getAvatar(), holder.get(R.id.avatar));
            holder.setText(R.id.name, model.getNick());
            holder.setText(R.id.content, model.getContent());
            List<String> urls = model.getImages();
            // With no images the image strip is hidden. Otherwise at most three are shown in the
            // views named icon0, icon1 and icon2, so with 5 urls only the first three appear. The
            // views left over are emptied (Picasso given no url cancels and clears), so a recycled
            // row keeps none of its earlier pictures.
            if (urls.size() == 0) {
                holder.hide(R.id.aassdd);
            } else {
                int max = urls.size() > 3 ? 3 : urls.size();
                for (int i = 0; i < 3; i++) {
                    // The ids are looked up by name at runtime, so the row layout must define
                    // views named icon0, icon1 and icon2.
                    int resId = scene.getResource("icon" + i, "id");
                    if (i < max) Application.setImage(urls.get(i), holder.get(resId));
                    else Picasso.with(holder.itemView.getContext()).load((String) null).into((ImageView) holder.get(resId));
                }
                holder.show(R.id.aassdd);
            }
            // The follow button's image shows the current follow state of the item's author.
            if (model.isIs_follow()) {
                holder.setImage(R.id.dianzan, R.drawable.ygz_h);
            } else {
                holder.setImage(R.id.dianzan, R.drawable.wgz_h);
            }
            // Tags are reset on every bind, so a recycled row's buttons always carry the News just
            // bound rather than an earlier one.
            holder.setTag(R.id.dianzan, model);
            holder.setTag(R.id.d, model);
            holder.setTag(R.id.f, model);
            holder.message("obj", model);
            // Unlike Moment, createtime is passed straight to Date, so it is read as milliseconds;
            // the source follows after three spaces.
            holder.setText(R.id.time, DateUtil.format(new Date(model.getCreatetime())) + "   " + model.getSource());
            holder.setText(R.id.f, model.getShare_nun() + "");
            holder.setText(R.id.d, model.getPraise_num() + "");
            holder.setText(R.id.l, model.getComment_num() + "");
            holder.setText(R.id.c, model.getView_num() + "");
        }

        @OnClick(R.id.dianzan)
        public void guanzhu(View view) {
            News model = (News) view.getTag();
            // The opposite of the current state is sent, "0" when already followed and "1"
            // otherwise; the model is not changed here, so the icon only changes when the list is
            // updated again.
            controller.submit(0, new String[]{model.getUid(), model.isIs_follow() ? "0" : "1"});
        }

        @OnClick(R.id.d)
        public void praise(View view) {
            News model = (News) view.getTag();
            // Same toggle as follow, keyed by the news id and the praise state.
            controller.submit(1, new String[]{model.getId(), model.isIs_praise() ? "0" : "1"});
        }

        @OnClick(R.id.f)
        public void share(View view) {
            News model = (News) view.getTag();
            ShareDialog dialog = new ShareDialog();
            // The dialog is given the news detail page address with the news id as its id
            // parameter.
            dialog.set("http://app.example/index.php/index/home/news_detail?id=" + model.getId());
            dialog.show(scene.getManager(), this.toString());
            // The share is reported with action -1 and the news id after the dialog is shown.
            controller.submit(-1, new String[]{model.getId()});
        }

        @OnClick(R.id.root)
        public void root(View view) {
            // This handler expects the root view's tag to be the ViewHolder, and the News to be
            // stored in it under "obj" by onBindViewHolder.
            ViewHolder holder = (ViewHolder) view.getTag();
            News model = (News) holder.message("obj");
            controller.submit(2, new String[]{model.getId()});
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.item_news;
        }
    }
}
