/*
 * Edits the user's profile: a new nickname goes through submit, and an image returned under
 * request code 1 is uploaded as a multipart file. When the server answers, update and upload copy
 * the change into the cached "user" record in database and save it through UserCache. load signs
 * the user out, and back closes the screen.
 */
package com.melteto.ods.activity.person;

import android.content.Intent;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.cache.LocalCache;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.config.Constant;
import com.melteto.ods.datasource.db.UserCache;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.person.InfoScene;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InfoActivity extends BaseActivity<InfoScene> {
    /**
     * Nickname sent by the last submit, applied by update once the request answers.
     */
    private String name;

    @Override
    protected InfoScene bindScene(RuntimeContext context) {
        return new InfoScene(context, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The image path comes back in the "picuz_result" extra and is uploaded as
                    // form field "file" with ".jpg" appended to its name.
                    String str = data.getStringExtra("picuz_result");
                    subscribe(
                        dataSource.getStatement(UserRepository.class).upload(
                            getUploadPart("file", str, ".jpg"), getToken(), getMobile())
                    );
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void load() {
        // Logout: clears the stored user type and session keys, saves the user record marked
        // unused, and leaves a "logout" marker before the base load runs; then the screen closes.
        LocalCache.getLocalCache(getApplicationContext(), Constant.STORAGE_APP).remove(Constant.STORAGE_APP_TYPE).apply();
        // The user is read before its key is removed, so the record can still be saved, marked
        // unused, after the session keys are gone.
        User user = database.get("user");
        user.setUsed(false);
        database.remove("designerType");
        database.remove("user");
        database.remove("mobile");
        database.remove("token");
        // "designerType" is removed and then put back as 0, so later reads find 0 rather than
        // nothing.
        database.put("designerType", 0);
        database.put("logout", Void.class);
        dataSource.getStatement(UserCache.class).save(user);
        // Updates the push alias through JPush; the callback only prints the returned status code
        // and message.
        JPushInterface.setAlias(getApplicationContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                System.out.println("设置别名状态:" + i + "\n " + s);
            }
        });
        // The base load runs after the cache is cleared and before the screen finishes.
        super.load();
        finish();
    }

    @Override
    public void submit(String... args) {
        name = args[0];
        subscribe(
            dataSource.getStatement(UserRepository.class).update(name, getToken(), getMobile())
        );
    }

    @Override
    public void back() {
        finish();
        super.back();
    }

    /**
     * Relies on submit having set name first, since name is what gets stored as the nickname.
     */
    public void update() {
        User user = database.get("user");
        user.setNick(name);
        database.put("user", user);
        dataSource.getStatement(UserCache.class).save(user);
    }

    /**
     * The server's "path" value becomes the new avatar, and the record is written to both database
     * and UserCache.
     */
    public void upload(HashMap<String, String> params) {
        User user = database.get("user");
        user.setAvatar(params.get("path"));
        database.put("user", user);
        dataSource.getStatement(UserCache.class).save(user);
    }

    /**
     * Looks up the content type from the file name's extension, falling back to
     * "application/octet-stream" when the map knows none.
     */
    private MediaType getMimeType(String fileName) {
        String typeName = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        if (typeName == null)
            typeName = "application/octet-stream";
        return MediaType.parse(typeName);
    }

    /**
     * The part's file name is the file's last path segment plus suffix, e.g. "/dir/photo" with
     * ".jpg" becomes "photo.jpg". The body is still read from the original path.
     */
    public MultipartBody.Part getUploadPart(String key, String fileName, String suffix) {
        File file = new File(fileName);
        fileName = file.getName() + suffix;
        return MultipartBody.Part.createFormData(key, fileName, RequestBody.create(getMimeType(fileName), file));
    }
}
