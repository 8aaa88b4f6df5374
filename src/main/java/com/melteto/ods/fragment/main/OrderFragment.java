/*
 * Shows one page-loaded list of orders for the type and url given in its arguments, and sends the
 * order actions. Refresh resets the page to 0 and load asks for the current page and then moves to
 * the next. Action 0 picks an image, uploads it as a multipart file, and then sends the payed
 * request with the uploaded path and the stored order id. Actions 1 to 3 send cancel, work and
 * done, and all three success handlers write the same "subscriber" cache entry.
 */
package com.melteto.ods.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Order;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.person.OrderPageScene;
import com.melteto.picuz.ImaryController;
import com.melteto.picuz.config.Config;
import com.melteto.picuz.config.Shape;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderFragment extends BaseFragment<OrderPageScene> {
    /**
     * The next page to ask for; reset by onRefresh and increased by each load.
     */
    private int page;
    private int type;
    private String id;
    private String url;

    /**
     * Puts type and url into the arguments, which initialize reads back, so the fragment must be
     * created through this method.
     */
    public static OrderFragment newInstance(int type, String url) {
        Bundle bundle = new Bundle();
        OrderFragment fragment = new OrderFragment();
        bundle.putInt("type", type);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialize() {
        super.initialize();
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        url = bundle.getString("url");
    }

    @Override
    protected OrderPageScene bindScene(RuntimeContext context) {
        // database is assigned only in the base initialize, so this depends on initialize having
        // run; any stored value other than 0 gives the scene true.
        Integer designerType = database.get("designerType");
        return new OrderPageScene(context, this, type, designerType != 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        scene.cantLoad();
        load();
    }

    @Override
    public void load() {
        // Sends the current page and then increments it: a refresh sends page 0 and leaves page at
        // 1, and the next load sends 1.
        subscribe(dataSource.getStatement(UserRepository.class).loadOrder(type, url, page++, getToken(), getMobile()));
    }

    @Override
    public void submit(int method, String... params) {
        // Method 0 keeps the order id and opens the image picker under request code 1000; methods
        // 1 to 3 send cancel, work and done for params[0].
        switch (method) {
            case 0:
                id = params[0];
                Intent intent = new Intent(getContext(), ImaryController.class);
                intent.putExtra("picuz_config", new Config(true, Shape.RECTANGLE, 1));
                startActivityForResult(intent, 1000);
                break;
            case 1:
                subscribe(dataSource.getStatement(UserRepository.class).cancel(params[0], getToken(), getMobile()));
                break;
            case 2:
                subscribe(dataSource.getStatement(UserRepository.class).work(params[0], getToken(), getMobile()));
                break;
            case 3:
                subscribe(dataSource.getStatement(UserRepository.class).done(params[0], getToken(), getMobile()));
                break;
        }
    }

    public void work() {
        payed();
    }

    public void done() {
        payed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("picuz_result");
            // The picked file is sent under the form key "file", with ".jpg" added to its name.
            subscribe(dataSource.getStatement(UserRepository.class).upload(getUploadPart("file", path, ".jpg"), getToken(), getMobile()));
        }
    }

    /**
     * The upload reply's "path" entry is paired with the id stored in submit case 0 and sent as
     * the payed request.
     */
    public void upload(HashMap<String, String> map) {
        subscribe(dataSource.getStatement(UserRepository.class).payed(id, map.get("path"), getToken(), getMobile()));
    }

    /**
     * Stores java.lang.Void's class under "subscriber"; work, done and cancel all end here.
     */
    public void payed() {
        database.put("subscriber", Void.class);
    }

    public void cancel() {
        payed();
    }

    public void loadOrder(ArrayList<Order> orders) {
        scene.update(page, orders);
    }

    /**
     * Guesses the type from the file name's extension and falls back to application/octet-stream
     * when it is unknown.
     */
    private MediaType getMimeType(String path) {
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return MediaType.parse(contentTypeFor);
    }

    public MultipartBody.Part getUploadPart(String key, String path, String suffix) {
        File file = new File(path);
        // The suffix is always added, so photo.png becomes photo.png.jpg, and the MIME type is
        // looked up from that name, which makes the suffix decide it.
        String fileName = file.getName() + suffix;
        return MultipartBody.Part.createFormData(key, fileName, RequestBody.create(getMimeType(fileName), file));
    }
}
