/*
 * Sends a custom request built from four form values and a fixed "4" through the repository's
 * custom call, with token and mobile number. The reply calls custom(), which resets the scene and
 * confirms the request was sent.
 */
package com.melteto.ods.fragment.main;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.DateUtil;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.main.CustomScene;


public class CustomFragment extends BaseFragment<CustomScene> {

    @Override
    protected CustomScene bindScene(RuntimeContext context) {
        return new CustomScene(context, this);
    }

    @Override
    public void submit(String... params) {
        // params[2] gets ":00" appended before DateUtil.parse, so a value such as 2020-05-01 12:30
        // becomes 2020-05-01 12:30:00; the time is then sent as epoch milliseconds.
        subscribe(dataSource.getStatement(UserRepository.class).custom(
                params[0],
                params[1],
                DateUtil.parse(params[2] + ":00").getTime(),
                params[3],
                "4",
                getToken(),
                getMobile()));
    }

    public void custom() {
        scene.update();
        scene.show("信息已经提交！");
    }
}
