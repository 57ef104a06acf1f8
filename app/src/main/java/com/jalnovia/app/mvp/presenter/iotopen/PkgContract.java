/*
 * Declares the callbacks for package lists: one for the full list and one for a list filtered by a
 * parent product id.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotOpenPkgGsonBean;

import java.util.List;

/**
 * @Description: IOT开户-选择套餐
 */

public interface PkgContract {

	interface PkgView extends BaseView {

		void showPkgList(List<IotOpenPkgGsonBean.TocRecProd> data);

		void showFilteredPkgList(List<IotOpenPkgGsonBean.TocRecProd> data);
	}

}
