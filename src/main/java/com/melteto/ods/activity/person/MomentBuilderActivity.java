/*
 * Builds a moment for the item named by the "id" extra, fetching that item's data on content
 * change and handing it to the scene through init. Images picked under request code 101 or 201 are
 * uploaded, and the returned path goes to the scene tagged with that code. submit posts six form
 * values, and moment leaves a "subscriber" marker in database before closing.
 */
package com.melteto.ods.activity.person;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Subscribe;
import com.melteto.ods.scene.person.MomentBuilderScene;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MomentBuilderActivity extends BaseActivity<MomentBuilderScene> {
    /**
     * Request code of the latest picked image, 101 or 201, so that upload can tell the scene which
     * request the path came from.
     */
    private int code;

    @Override
    protected MomentBuilderScene bindScene(RuntimeContext context) {
        return new MomentBuilderScene(context, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        subscribe(dataSource.getStatement(UserRepository.class)
                .init(get("id"), getToken(), getMobile()));
    }

    public void init(Subscribe subscribe){
        scene.init(subscribe);
    }

    @Override
    public void submit(String... args) {
        // args[0] to args[4] follow the id directly, while args[5] is sent last, after the token
        // and mobile.
        subscribe(dataSource.getStatement(UserRepository.class)
                .moment(get("id"), args[0], args[1], args[2],
                    args[3], args[4], getToken(), getMobile(), args[5]));
    }

    public void moment(){
        // Only the key's presence matters here; Void.class serves as the stored value.
        database.put("subscriber", Void.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 101 || requestCode == 201) {
            if (resultCode == RESULT_OK) {
                code = requestCode;
                String str = data.getStringExtra("picuz_result");
                subscribe(
                        dataSource.getStatement(UserRepository.class).upload(
                                getUploadPart("file", str, ".jpg"), getToken(), getMobile())
                );
            }
        }
    }

    public void upload(HashMap<String, String> params) {
        scene.build(code, params.get("path"));
    }

    private MediaType getMimeType(String fileName) {
        String typeName = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        if (typeName == null)
            typeName = "application/octet-stream";
        return MediaType.parse(typeName);
    }

    /**
     * As in InfoActivity, the part's name is the file's own name plus suffix, and its type is
     * looked up from that combined name.
     */
    public MultipartBody.Part getUploadPart(String key, String fileName, String suffix) {
        File file = new File(fileName);
        fileName = file.getName() + suffix;
        return MultipartBody.Part.createFormData(key, fileName, RequestBody.create(getMimeType(fileName), file));
    }
}
