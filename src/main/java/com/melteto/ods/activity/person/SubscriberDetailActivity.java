/*
 * Has no logic of its own and only binds its scene to the runtime and itself.
 */
package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.person.SubscriberDetailScene;

public class SubscriberDetailActivity extends BaseActivity<SubscriberDetailScene> {

    @Override
    protected SubscriberDetailScene bindScene(RuntimeContext runtime) {
        return new SubscriberDetailScene(runtime, this);
    }
}
