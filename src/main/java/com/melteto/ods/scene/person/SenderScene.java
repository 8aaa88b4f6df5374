/*
 * Lets the user write a post with a title, content, a type picked through a dialog and up to five
 * pictures, then hands them to the controller. add() starts a picker activity. update() takes the
 * chosen paths, appends them to res and adds one thumbnail per path to the res container. Tapping
 * a thumbnail runs onClick, which drops that path from res and removes the thumbnail, so res
 * matches what is shown. submit() checks the text fields and passes res itself to the controller.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.MeasureUtil;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.dialog.TypeDialog;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.view.IconView;
import com.melteto.picuz.ImaryController;
import com.melteto.picuz.config.Config;
import com.melteto.picuz.config.Shape;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SenderScene extends BaseScene implements View.OnClickListener {
    private TypeDialog dialog;

    /**
     * add() caps this at five entries. Duplicate paths are allowed, and onClick removes only the
     * first equal one.
     */
    private List<String> res = new ArrayList<>();

    private int margin;

    {
        // Instance initializers run after the BaseScene constructor returns, so getContext() is
        // called on a fully built superclass. The result is the margin applied to each thumbnail.
        margin = MeasureUtil.dp2px(getContext(), 8);
    }

    public SenderScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("发布");
        setText(R.id.nav, "提交");
        show(R.id.nav, 0);
        dialog = TypeDialog.newInstance(R.layout.dialog_moment);
    }

    @Override
    protected int getId() {
        return R.layout.activity_sender;
    }

    @OnClick(R.id.nav)
    protected void submit() {
        String title = getText(R.id.name);
        if (StringUtil.isEmpty(title)) {
            show("请输入文章标题!");
            return;
        }
        String content = getText(R.id.content);
        if (StringUtil.isEmpty(content)) {
            show("请输入文章内容!");
            return;
        }
        // Only the first character of the label is read, so a label starting with 1 gives "1"
        // whatever follows it.
        String type = getText(R.id.type);
        // the type code is the label's first digit, with '0' standing for 10
        type = type.charAt(0) == '0' ? "10" : "" + type.charAt(0);
        controller._submit(title, content, type, res);
    }

    @OnClick(R.id.type)
    protected void type() {
        dialog.show(getManager(), this);
    }

    @OnClick(R.id.add)
    protected void add() {
        if (res.size() >= 5) {
            show("最多发布5张图片");
            return;
        }
        Intent intent = new Intent(getContext(), ImaryController.class);
        // The last argument is 5 - res.size(), e.g. 2 when three pictures are already held.
        Config config = new Config(false, Shape.RECTANGLE, 1000, 500, 5 - res.size());
        intent.putExtra("picuz_config", config);
        controller.startActivityForResult(intent, 1);
    }

    public void setText(CharSequence builder) {
        setText(R.id.type, builder);
    }

    public void update(List<String> pic){
        res.addAll(pic);
        ViewGroup container = getView(R.id.res);
        for (int i = 0; i < pic.size(); i++) {
            IconView icon = new IconView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(0, 0);
            params.topMargin = margin;
            params.leftMargin = margin;
            params.bottomMargin = margin;
            icon.setLayoutParams(params);
            Picasso.with(getContext()).load(new File(pic.get(i))).into(icon);
            // Inserting at childCount - 1 keeps the container's last child at the end, so
            // thumbnails appear before it in the order they were added.
            container.addView(icon, container.getChildCount() - 1);
            // The path tag is how onClick finds which entry of res to remove.
            icon.setTag(pic.get(i));
            icon.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String path = (String) v.getTag();
        res.remove(path);
        ViewGroup container = getView(R.id.res);
        container.removeView(v);
    }
}
