/*
 * Shows six point-earning tasks and sends the user to where each one can be done. update marks
 * finished tasks with a new label and a tag of 1. Each click handler returns early when its view
 * has a tag, and otherwise opens the matching screen and closes this one. q3, q4 and q5 share one
 * handler.
 */
package com.melteto.ods.scene.person;

import android.view.View;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.activity.commons.NewsActivity;
import com.melteto.ods.activity.person.SenderActivity;
import com.melteto.ods.activity.person.ShareActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

import java.util.HashMap;

public class ScoreScene extends BaseScene {

    public ScoreScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_score;
    }

    /**
     * Keys "1" to "6" must all be present: each value is unboxed for the comparison, so a missing
     * key fails. Marks are only ever added, never cleared, so a finished task stays marked on this
     * screen.
     */
    public void update(HashMap<String, Integer> check) {
        if (check.get("1") == 1) {
            setText(R.id.q1, "已签到");
            setTag(R.id.q1, 1);
        }
        if (check.get("2") == 1) {
            setText(R.id.q2, "已发布");
            setTag(R.id.q2, 1);
        }
        if (check.get("3") == 1) {
            setText(R.id.q3, "已点赞");
            setTag(R.id.q3, 1);
        }
        if (check.get("4") == 1) {
            setText(R.id.q4, "已评论");
            setTag(R.id.q4, 1);
        }
        if (check.get("5") == 1) {
            setText(R.id.q5, "已分享");
            setTag(R.id.q5, 1);
        }
        if (check.get("6") == 1) {
            setText(R.id.q6, "已邀请");
            setTag(R.id.q6, 1);
        }
    }

    @OnClick(R.id.q1)
    public void q1(View v) {
        // A non-null tag means the task is done. Before update it is null, so every task is
        // clickable.
        if (v.getTag() != null) {
            return;
        }
        // The first task just closes this screen and starts nothing.
        controller.back();
    }

    @OnClick(R.id.q2)
    public void q2(View v) {
        if (v.getTag() != null) {
            return;
        }
        // The new screen is started first, then this one is closed.
        controller.startActivity(SenderActivity.class);
        controller.back();
    }

    @OnClick({R.id.q3, R.id.q4, R.id.q5})
    public void q3(View v) {
        if (v.getTag() != null) {
            return;
        }
        controller.startActivity(NewsActivity.class);
        controller.back();
    }

    @OnClick(R.id.q6)
    public void q6(View v) {
        if (v.getTag() != null) {
            return;
        }
        controller.startActivity(ShareActivity.class);
        controller.back();
    }
}
