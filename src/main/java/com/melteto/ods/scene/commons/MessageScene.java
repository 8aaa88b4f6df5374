/*
 * Lists system messages and opens one in a dialog when it is tapped. The controller hands the full
 * list to attachMessage, which replaces the rows. Each row's itemClick view carries its Message as
 * the tag. The click handler builds a MessageDialog from that message's title and content and
 * shows it through the fragment manager taken in the constructor.
 */
package com.melteto.ods.scene.commons;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.dialog.MessageDialog;
import com.melteto.ods.domain.Message;
import com.melteto.ods.scene.BaseScene;

import java.util.List;

/**
 * System messages; a tap opens the whole message in a MessageDialog.
 */
public class MessageScene extends BaseScene {

    private Adapter adapter;

    public MessageScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        // getManager is read once, at construction, so the adapter uses this one manager for every
        // dialog it shows.
        adapter = new Adapter(getInflater(), getManager());
    }

    @Override
    protected int getId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("系统消息");
        RecyclerView list = getView(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    /**
     * Replaces the whole list.
     */
    public void attachMessage(List<Message> messages) {
        adapter.clear();
        adapter.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    static class Adapter extends BaseAdapter<Message> implements View.OnClickListener {
        private FragmentManager manager;

        public Adapter(LayoutInflater inflater, FragmentManager manager) {
            super(inflater);
            this.manager = manager;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // The listener is set once per created holder. Reused rows keep it, and only their tag
            // changes on bind.
            holder.get(R.id.itemClick).setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Message message) {
            holder.setText(R.id.name, message.getTitle());
            holder.setText(R.id.content, message.getContent());
            // The tag goes on the same itemClick view that has the listener, so onClick always
            // finds the row's Message through view.getTag.
            holder.setTag(R.id.itemClick, message);
        }

        @Override
        public void onClick(View view) {
            Message message = (Message) view.getTag();
            // The dialog receives only the title and content, not the Message object. Each tap
            // creates a new instance, shown under the tag "message".
            MessageDialog.newInstance(message.getTitle(), message.getContent()).show(manager, "message");
        }

        @Override
        public int getItemViewType(int position) {
            // All rows share one view type, the item_message layout id.
            return R.layout.item_message;
        }
    }
}
