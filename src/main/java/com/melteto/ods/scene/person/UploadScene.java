/*
 * Proof-upload screen. The upload view opens the image picker activity with a picture config and
 * request code 1, and setImage later shows a chosen path in that same view with a square crop.
 * submit hands off to the controller without reading any field itself.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CropSquareTransformation;
import com.melteto.picuz.ImaryController;
import com.melteto.picuz.config.Config;
import com.melteto.picuz.config.Shape;

public class UploadScene extends BaseScene {

    public UploadScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();

        setTitle("上传凭证");
    }

    @Override
    protected int getId() {
        return R.layout.activity_upload;
    }

    @OnClick(R.id.upload)
    public void upload() {
        Intent intent = new Intent(getContext(), ImaryController.class);
        // The picker reads its settings from the picuz_config extra, built here from fixed
        // arguments.
        intent.putExtra("picuz_config", new Config(true, Shape.RECTANGLE, 600, 300, 1));
        // Started through the controller for a result with request code 1, so the picked image
        // comes back to the controller's side rather than to this scene.
        controller.startActivityForResult(intent, 1);
    }

    @OnClick(R.id.submit)
    public void submit() {
        controller.submit();
    }

    public void setImage(String path) {
        // The upload view itself is the image target, so the chosen picture replaces what the
        // button showed and tapping it again reopens the picker.
        Application.setImage(path, getView(R.id.upload), CropSquareTransformation.getInstance(), 0);
    }
}
