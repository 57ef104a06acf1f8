/*
 * Fetches the businesses handled for a mobile number and turns the reply into a two-level
 * Department tree for the view. loadBusinessList builds the request, and its listener maps each
 * commlist entry to a level-1 node and each of that entry's childlist items to a level-2 node
 * under it. The finished list goes to the view in a single showBusinessList call. Server errors
 * are shown as a long toast instead.
 */
package com.jalnovia.app.mvp.presenter.login;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.YibanApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.yiban.YibanBusinessBean;
import com.jalnovia.app.mvp.model.bean.Department;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessPresenter extends ActivityPresenter<BusinessListContract.View2> {
    public BusinessPresenter(AppActivity activity, BusinessListContract.View2 view) {
        super(activity, view);
    }

    /**
     * cardNo is sent under the mobile key, and the result arrives asynchronously through the
     * listener, not as a return value.
     */
    public void loadBusinessList(String cardNo) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                YibanBusinessBean responseBean = (YibanBusinessBean) response;
                // Only retcode 0 builds the tree. Other codes show retmsg, or a fixed network
                // message when retmsg is null.
                if (responseBean.getRetcode() == 0) {
                    List<Department> parentList = new ArrayList<>(); //父级目录列表
                    // With a null or empty commlist the view is not called, so it keeps whatever
                    // it showed before.
                    if (null != responseBean.getCommlist() && responseBean.getCommlist().size() > 0) {
                        for (int index = 0; index < responseBean.getCommlist().size(); index++) {
                            Department parentDepartment = new Department();
                            parentDepartment.setLevel(1);
                            // The name is the entry's position as text, so the third entry gets
                            // "2".
                            parentDepartment.setName("" + index);
                            parentDepartment.setCode(responseBean.getCommlist().get(index).getServname());
                            // The start time fills both type and scope, and the end time fills
                            // region.
                            parentDepartment.setType(responseBean.getCommlist().get(index).getBeginime());
                            parentDepartment.setRegion(responseBean.getCommlist().get(index).getEndtime());
                            parentDepartment.setScope(responseBean.getCommlist().get(index).getBeginime());
                            // A parent whose childlist is null or empty gets no setChildren call,
                            // so its children stay at Department's default.
                            if (null != responseBean.getCommlist().get(index).getChildlist() && responseBean.getCommlist().get(index).getChildlist().size() > 0) {
                                List<Department> childList = new ArrayList<>(); //当前父级目录的子集列表
                                for (int childIndex = 0; childIndex < responseBean.getCommlist().get(index).getChildlist().size(); childIndex++) {
                                    Department childDepartment = new Department();
                                    childDepartment.setLevel(2);
                                    // Children carry only their level and the child service name,
                                    // which is stored in owner.
                                    childDepartment.setOwner(responseBean.getCommlist().get(index).getChildlist().get(childIndex).getChildservname());
                                    childList.add(childDepartment);
                                }
                                parentDepartment.setChildren(childList);
                            }
                            parentList.add(parentDepartment);
                        }
                        getView().showBusinessList(parentList);

                    }
                } else if (responseBean.getRetmsg() != null) {
                    ToastHelper.getInstance().showLong(responseBean.getRetmsg());
                } else {
                    ToastHelper.getInstance().showLong("请求失败，网络不好或者服务器不稳定!");
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobile", cardNo);

        YibanApi.queryBusinessHanded(getActivity(), listener, params);
    }
}
