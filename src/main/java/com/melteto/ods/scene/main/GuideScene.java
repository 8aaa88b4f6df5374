/*
 * Shows the first-launch guide as a set of full-screen image pages with a dot indicator, and
 * reveals an entry button only on the last page. initialize collects the drawables named
 * ic_guide_0, ic_guide_1 and so on, records the last index and hands the list to the pager. The
 * pager then calls createItem and bindItem, since this class is its ItemLoader. Tapping the entry
 * button leaves the scene through controller.back.
 */
package com.melteto.ods.scene.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.voper.ItemData;
import com.teldenia.voper.ItemLoader;
import com.teldenia.voper.Voper;
import com.teldenia.voper.indicator.Indicator;
import com.teldenia.voper.indicator.IndicatorManager;
import com.teldenia.voper.indicator.SpotIndicator;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

import java.util.ArrayList;
import java.util.List;

public class GuideScene extends BaseScene implements ItemLoader<ImageView> {

    @BindView(R.id.looper)
    protected Voper voper;

    @BindView(R.id.indicator)
    protected IndicatorManager indicators;

    /**
     * Index of the last guide page; onPagerChange compares the selected page against it.
     */
    private int position;

    public GuideScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        indicators.setAdapter(new Indicator.Adapter() {
            @Override
            public View getView() {
                return new SpotIndicator(GuideScene.this.getContext(),
                        GuideScene.this.getColor(R.color.blood), GuideScene.this.getColor(R.color.grey), 5, 5);
            }
        }).setPager(voper);
        List<Integer> resources = new ArrayList<>();
        int resource;
        // The loop stops at the first missing name, where getResource returns 0. With ic_guide_0
        // to ic_guide_2 present, three ids are added and position becomes 2. With none, position
        // is -1 and the entry button is never shown.
        for (int i = 0; (resource = getResource("ic_guide_" + i, "drawable")) != 0; i++) {
            resources.add(resource);
        }
        position = resources.size() - 1;
        voper.setLoader(this)
                .setData(resources)
                .start();
    }

    @Override
    protected boolean onBackUp() {
        return true;
    }

    @Override
    protected int getId() {
        return R.layout.activity_launcher_guide;
    }

    @OnPageChange(value = R.id.looper, callback = OnPageChange.Callback.PAGE_SELECTED)
    protected void onPagerChange(int position) {
        if (position == this.position) {
            show(R.id.entry, R.anim.slide_in_left);
        } else if (show(R.id.entry)) {
            hide(R.id.entry, R.anim.slide_out_right);
        }
    }

    @OnClick(R.id.entry)
    protected void enter() {
        controller.back();
    }

    @Override
    public ImageView createItem(int position) {
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    @Override
    public void bindItem(ImageView image, ItemData data) {
        // The cast holds because setData received the Integer resource ids collected in
        // initialize.
        image.setImageResource((Integer) data.getData());
    }
}
