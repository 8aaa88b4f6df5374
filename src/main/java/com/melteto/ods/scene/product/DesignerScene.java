/*
 * Shows one designer's profile as a list header above that designer's comments, and turns a tap on
 * the header's submit view into a launch of the order screen. The host stores order fields through
 * cidChanged, cnameChanged and cmChanged, and supplies the profile through update. submit then
 * packs those fields and the stored DesignerInfo, as JSON, into the intent. The nested Adapter
 * binds both row kinds, runs the case banner in the header and forwards submit taps to the scene
 * it holds.
 */
package com.melteto.ods.scene.product;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.AppUtil;
import com.teldenia.faith.util.DateUtil;
import com.teldenia.faith.util.StringUtil;
import com.teldenia.faith.view.RecyclerAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.teldenia.voper.ItemData;
import com.teldenia.voper.ItemLoader;
import com.teldenia.voper.Voper;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.person.OrderBuilderActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Case;
import com.melteto.ods.domain.DesignerInfo;
import com.melteto.ods.domain.Moment;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.AccordionTransformer;
import com.melteto.ods.util.MImageGetter;
import com.melteto.ods.util.PortraitTransformation;

import java.util.Date;
import java.util.List;

public class DesignerScene extends BaseScene {
    /**
     * This runs right after the BaseScene constructor returns, so getInflater is called on an
     * already built base.
     */
    private Adapter adapter = new Adapter(getInflater(), this);
    /**
     * submit sends these as id, name and amount; each stays null until its change method is
     * called.
     */
    private String cid, cname, cm;
    private DesignerInfo info;

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView view = getView(R.id.list);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    public void cidChanged(String cid) {
        this.cid = cid;
    }

    public void cnameChanged(String cname) {
        this.cname = cname;
    }

    public void cmChanged(String cm) {
        this.cm = cm;
    }

    public void update(DesignerInfo info) {
        adapter.clear();
        adapter.clearHeader();
        // The single header is replaced, and the info is kept for submit. info must be non-null,
        // since its comment list is read next.
        adapter.addHeader(this.info = info);
        adapter.addAll(info.getComment_list());
        adapter.notifyDataSetChanged();
    }

    /**
     * Reached through Adapter.submit; the profile travels as a JSON string under the info key.
     */
    private void submit() {
        Intent intent = new Intent(getContext(), OrderBuilderActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("name", cname);
        intent.putExtra("amount", cm);
        intent.putExtra("info", JSON.toJSONString(info));
        controller.startActivity(intent);
    }

    public DesignerScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_designer;
    }

    /**
     * Two view types keyed by layout id: the designer header and one moment row per comment. The
     * adapter is also the banner's ItemLoader, making and filling one image per case.
     */
    public static class Adapter extends RecyclerAdapter implements ItemLoader<ImageView> {
        private DesignerScene scene;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        public Adapter(LayoutInflater layoutInflater, DesignerScene scene) {
            super(layoutInflater);
            this.scene = scene;
        }

        @Override
        public int getHeaderViewType(int position) {
            return R.layout.header_designer;
        }

        @Override
        public int getViewType(int position) {
            return R.layout.item_moment;
        }

        @Override
        public void onBindHeaderViewHolder(int position, ViewHolder holder) {
            // Reads header 0 whatever the position, since update keeps exactly one header.
            DesignerInfo info = (DesignerInfo) getHeader(0);

            Application.setImage(info.getAvatar(),
                    holder.get(R.id.avatar),
                    PortraitTransformation.getInstance(), 0);
            holder.setText(R.id.name, info.getNick());

            // An empty style, or the literal text null, leaves just the city; style A in city B
            // reads A | B.
            if (!StringUtil.isEmpty(info.getStyle_name()) && !info.getStyle_name().equals("null")) {
                holder.setText(R.id.style, info.getStyle_name() + " | " + info.getCity());
            } else {
                holder.setText(R.id.style, info.getCity());
            }
            holder.setText(R.id.price, "￥ " + info.getExpend());

            Voper voper = holder.get(R.id.banner);
            // The banner is set up only once per header view
            if (voper.getTag() == null) {
                voper.setLoader(this);
                List<Case> list = info.getCase_list();
                voper.setData(list);
                int count = list.size();
                // The case count text is set along with the banner, on the first bind only. Zero
                // cases hide the banner without starting it; otherwise it pages with the accordion
                // effect.
                holder.setText(R.id.cased, count + "个案例");
                if (count == 0) {
                    voper.setVisibility(View.GONE);
                } else {
                    voper.setTransformer(new AccordionTransformer());
                    voper.start();
                }
                voper.setTag(true);
            }

            // Inline images in the HTML intro are loaded through a getter tied to the same
            // TextView.
            holder.setText(R.id.intro, Html.fromHtml(info.getIntro(),
                    new MImageGetter((TextView) holder.get(R.id.intro)), null));

            // Hides the empty placeholder once getCount is nonzero; this method never shows it
            // again.
            if (getCount() != 0) {
                holder.hide(R.id.empty);
            }
        }

        @Override
        protected void onBindViewHolder(int position, ViewHolder holder) {
            bind(holder, (Moment) get(position));
        }

        /**
         * A comment row; MaterialScene shows the goods' comments the same way.
         */
        static void bind(ViewHolder holder, Moment moment) {
            holder.setText(R.id.name, moment.getMember_id());
            holder.setText(R.id.msg, moment.getInfo());
            // Holders are reused, so the reply line is hidden for an empty reply and shown again
            // when one exists.
            if (StringUtil.isEmpty(moment.getReply())) {
                holder.hide(R.id.to);
            } else {
                holder.show(R.id.to);
                holder.setText(R.id.to, "平台回复:" + moment.getReply());
            }
            // Seconds become milliseconds in long arithmetic, so 90 gives 90000 without int
            // overflow.
            holder.setText(R.id.time, DateUtil.parse(new Date(moment.getTime() * 1000L)));
            Application.setImage(moment.getImg(),
                    holder.get(R.id.avatar),
                    PortraitTransformation.getInstance(), 0);
        }

        @Override
        public ImageView createItem(int position) {
            ImageView imageView = new ImageView(AppUtil.getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void bindItem(ImageView imageView, ItemData itemData) {
            // Banner data items are the Case objects set in the header bind.
            Case data = (Case) itemData.getData();
            Application.setImage(data.getImage(), imageView);
        }

        /**
         * Optional because only layouts containing the submit view get a listener.
         */
        @Optional
        @OnClick(R.id.submit)
        protected void submit() {
            scene.submit();
        }
    }
}
