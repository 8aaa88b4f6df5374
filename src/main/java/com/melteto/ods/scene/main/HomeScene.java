/*
 * Home tab view. As the Voper's ItemLoader it creates and fills the banner pages itself. On each
 * update it fills the coupon and designer containers by inflating one row per item. Clicks from
 * those rows come back through one onClick: claim views send their coupon id to controller.submit,
 * and any other view, the designer avatars, opens DesignerActivity with the tagged mobile as the
 * "id" extra. Each fixed entry view opens one activity through the controller.
 */
package com.melteto.ods.scene.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.voper.ItemData;
import com.teldenia.voper.ItemLoader;
import com.teldenia.voper.Voper;
import com.teldenia.voper.indicator.Indicator;
import com.teldenia.voper.indicator.IndicatorManager;
import com.teldenia.voper.indicator.SpotIndicator;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.commons.AboutActivity;
import com.melteto.ods.activity.commons.MeasureActivity;
import com.melteto.ods.activity.commons.MessageActivity;
import com.melteto.ods.activity.commons.NewsActivity;
import com.melteto.ods.activity.commons.RequestActivity;
import com.melteto.ods.activity.person.RefundsActivity;
import com.melteto.ods.activity.person.TransferActivity;
import com.melteto.ods.activity.product.BrowseActivity;
import com.melteto.ods.activity.product.DecorateActivity;
import com.melteto.ods.activity.product.DesignerActivity;
import com.melteto.ods.activity.product.DesignersActivity;
import com.melteto.ods.activity.product.FurnitureActivity;
import com.melteto.ods.activity.product.SearchActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Body;
import com.melteto.ods.domain.Coupon;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.BaseScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: city and search header, banner, entries to the other screens, claimable coupons and
 * recommended designers. Coupon and designer rows are inflated into their containers.
 */
public class HomeScene extends BaseScene implements ItemLoader<ImageView>, View.OnClickListener {

    @BindView(R.id.looper)
    protected Voper voper;
    @BindView(R.id.indicator)
    protected IndicatorManager indicators;

    public HomeScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // setLoader(this) makes this scene the banner's page loader, and its result is what the
        // indicators follow.
        indicators.setPager(voper.setLoader(this), 2);
        indicators.setAdapter(new Indicator.Adapter() {
            @Override
            public View getView() {
                // getView builds a fresh SpotIndicator on every call, colored from the white and
                // grey resources.
                return new SpotIndicator(HomeScene.this.getContext(), HomeScene.this.getColor(R.color.white),
                        HomeScene.this.getColor(R.color.grey), 5, 5);
            }
        });
    }

    public void setCity(String city) {
        setText(R.id.city, city);
    }

    public void attachBanner(List<Body> items) {
        // clear comes before setData so the old banner items are dropped. start then begins
        // looping over the new ones.
        voper.clear();
        voper.setData(items);
        voper.start();
    }

    @Override
    public ImageView createItem(int position) {
        ImageView view = new ImageView(getContext());
        // CENTER_CROP fills the whole page and crops the picture instead of leaving empty bars.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public void bindItem(ImageView imageView, ItemData itemData) {
        Body body = (Body) itemData.getData();
        // Application.setImage returns at once for a null or empty image, so such a page keeps a
        // blank ImageView.
        Application.setImage(body.getImage(), imageView);
        imageView.setTag(body.getContent());
    }

    /**
     * One item_designer row per designer; the avatar carries the mobile that DesignerActivity loads.
     */
    public void attachDesigner(List<User> list) {
        ViewGroup group = getView(R.id.designer_list);
        // removeAllViews makes each call a full replacement. Calling twice with the same list
        // leaves one set of rows, not two.
        group.removeAllViews();
        for (User user : list) {
            // The row is inflated with the container as parent but not attached, so it gets the
            // container's layout params; addView attaches it below. A null expend is shown as ￥
            // null, by string concatenation.
            View view = getInflater().inflate(R.layout.item_designer, group, false);
            ((TextView) view.findViewById(R.id.name)).setText(user.getNick());
            ((TextView) view.findViewById(R.id.price)).setText("￥ " + user.getExpend());
            ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
            Application.setAvatar(user.getAvatar(), avatar);
            // Only the avatar is the click target, and its tag holds the mobile that onClick
            // passes on.
            avatar.setTag(user.getMobile());
            avatar.setOnClickListener(this);
            group.addView(view);
        }
    }

    /**
     * One row per coupon; its claim view carries the coupon id.
     */
    public void updateCoupon(ArrayList<Coupon> list) {
        ViewGroup group = getView(R.id.coupon_list);
        group.removeAllViews();
        for (Coupon coupon : list) {
            View view = getInflater().inflate(R.layout.item_home_coupon, group, false);
            ((TextView) view.findViewById(R.id.price)).setText("￥" + coupon.getAmount());
            ((TextView) view.findViewById(R.id.type)).setText(coupon.getStatus() == 1 ? "新手券" : "通用券");
            // Status 1 labels the row 新手券. Every other status, 0 included, labels it 通用券.
            View claim = view.findViewById(R.id.claim);
            // The claim view keeps the coupon id, which is all onClick needs to claim it.
            claim.setTag(coupon.getId());
            claim.setOnClickListener(this);
            group.addView(view);
        }
    }

    @Override
    public void onClick(View view) {
        // Claim views are told apart by their id. Every other view that reaches here is treated as
        // a designer avatar whose tag is a mobile.
        if (view.getId() == R.id.claim) {
            controller.submit((String) view.getTag());
            return;
        }
        Intent intent = new Intent(getContext(), DesignerActivity.class);
        // A designer with a null mobile puts a null "id" extra.
        intent.putExtra("id", (String) view.getTag());
        controller.startActivity(intent);
    }

    @OnClick(R.id.search)
    public void search() {
        // This and each entry handler below open one screen by class through the controller, with
        // no extras.
        controller.startActivity(SearchActivity.class);
    }

    @OnClick(R.id.message)
    public void message() {
        controller.startActivity(MessageActivity.class);
    }

    @OnClick(R.id.designers)
    public void designers() {
        controller.startActivity(DesignersActivity.class);
    }

    @OnClick(R.id.browse)
    public void browse() {
        controller.startActivity(BrowseActivity.class);
    }

    @OnClick(R.id.decorate)
    public void decorate() {
        controller.startActivity(DecorateActivity.class);
    }

    @OnClick(R.id.furniture)
    public void furniture() {
        controller.startActivity(FurnitureActivity.class);
    }

    @OnClick(R.id.measure)
    public void measure() {
        controller.startActivity(MeasureActivity.class);
    }

    @OnClick(R.id.request)
    public void request() {
        controller.startActivity(RequestActivity.class);
    }

    @OnClick(R.id.news)
    public void news() {
        controller.startActivity(NewsActivity.class);
    }

    @OnClick(R.id.transfer)
    public void transfer() {
        controller.startActivity(TransferActivity.class);
    }

    @OnClick(R.id.refunds)
    public void refunds() {
        controller.startActivity(RefundsActivity.class);
    }

    @OnClick(R.id.about)
    public void about() {
        controller.startActivity(AboutActivity.class);
    }
}
