/*
 * Defines the view callback for the post list, which the presenter only calls with a non-empty
 * list.
 */
package com.jalnovia.app.mvp.presenter.post;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.account.PostListGsonBean;

import java.util.List;

public interface PostContract {
    interface View2 extends BaseView {
        void showPosts(List<PostListGsonBean.WayidCheckSynResponseBean.PostinfolistBean.PostinfoBean> postList);

    }
}
