/*
 * Runs a keyword search: submit checks the text field and hands the keyword to the controller,
 * which answers with clear and one update per section. The adapter keeps titles, designers and
 * goods in one Object list and picks the row layout from each item's class. Taps on designer or
 * goods rows open their screens.
 */
package com.melteto.ods.scene.product;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.product.DesignerActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Material;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.BaseScene;

import java.util.List;

/**
 * Keyword search. Results come in sections, each a title row followed by its designers or goods.
 */
public class SearchScene extends BaseScene {
    private Adapter adapter;

    public SearchScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        // The adapter needs the controller to start screens from row taps.
        adapter = new Adapter(getInflater(), controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView view = getView(R.id.list);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    @OnClick(R.id.submit)
    protected void submit() {
        String keyword = getText(R.id.keyword);
        // An empty field only shows a notice, and nothing is sent.
        if (StringUtil.isEmpty(keyword)) {
            show("请输入搜索内容!");
            return;
        }
        controller.submit(keyword);
    }

    public void clear() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a section: the title, then the list's User or Material rows.
     */
    public void update(String title, List list) {
        // Sections pile up until clear is called; for example, two updates of three items each
        // give eight rows.
        adapter.add(title);
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getId() {
        return R.layout.activity_search;
    }

    /**
     * Rows of three kinds: a String is a section title, a User a designer, a Material a goods item.
     */
    public static class Adapter extends BaseAdapter<Object> implements View.OnClickListener {
        private Controller controller;

        public Adapter(LayoutInflater inflater, Controller controller) {
            super(inflater);
            this.controller = controller;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // viewType is the layout id from getItemViewType, so title rows get no listener and
            // onClick only sees User or Material items.
            if (viewType != R.layout.item_search_title) {
                holder.itemView.setOnClickListener(this);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Object item) {
            // Stored on the holder so onClick can read the row's item back from the ViewHolder
            // kept in the view's tag.
            holder.message("obj", item);
            if (item instanceof User) {
                User user = (User) item;
                holder.setText(R.id.name, user.getNick());
                // The designer row shows the user's expend in the price field.
                holder.setText(R.id.price, "￥ " + user.getExpend());
                Application.setAvatar(user.getAvatar(), holder.get(R.id.avatar));
            } else if (item instanceof Material) {
                TypeScene.Adapter.bind(holder, (Material) item);
            } else {
                ((TextView) holder.itemView).setText((String) item);
            }
        }

        /**
         * A designer opens the designer page by mobile; a goods item opens its detail.
         */
        @Override
        public void onClick(View view) {
            // The listener sits on itemView, whose tag must be its ViewHolder for this cast to
            // hold.
            Object item = ((ViewHolder) view.getTag()).message("obj");
            if (item instanceof User) {
                Intent intent = new Intent(view.getContext(), DesignerActivity.class);
                intent.putExtra("id", ((User) item).getMobile());
                controller.startActivity(intent);
            } else {
                // Any non-User item is cast to Material, which holds because title rows never get
                // this listener.
                controller.startActivity(MaterialScene.intent(view.getContext(), (Material) item));
            }
        }

        @Override
        public int getItemViewType(int position) {
            Object item = get(position);
            if (item instanceof User) {
                return R.layout.item_designer;
            }
            // The layout id doubles as the view type; anything that is neither a User nor a
            // Material, such as a title String, gets the title layout.
            return item instanceof Material ? R.layout.item_material : R.layout.item_search_title;
        }
    }
}
