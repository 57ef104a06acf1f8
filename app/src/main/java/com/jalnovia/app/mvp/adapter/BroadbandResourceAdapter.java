/*
 * Lists broadband coverage resources as rows holding an address, a checkbox and a detail table
 * that opens on demand, and lets the user pick one row. Picking a row and opening its details are
 * both passed to whichever presenter is set; the address presenter is tried first and the resource
 * presenter second. Address details are looked up once per resource code and kept in addressCache.
 * The presenter receives that map and the row holder so it can fill the cache and the table.
 * selectedPosition is the single record of which row is checked, and each bind rebuilds the
 * checkbox from it.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QryBroadbandAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.addresscover.AddressCoverPresenter;
import com.jalnovia.app.mvp.presenter.broadband.CoverResourcePresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.framework.base.viewholder.ItemViewHolder;

public class BroadbandResourceAdapter extends HeaderFooterAdapter<QueryCoverResourceGsonBean.KdResourceBean> {

	/**
	 * Wraps one row view and looks up each child view the first time it is asked for, then keeps
	 * it. A new wrapper is built on every bind, so these lookups are kept only for the handlers
	 * created during that bind.
	 */
	public class ResourceViewHolder extends ItemViewHolder {
		private View rootView;
		public ResourceViewHolder(View view) {
			super(view);
			this.rootView = view;
		}

		private CheckBox checkBox;

		public CheckBox getCheckBox() {
			if (checkBox == null) {
				checkBox = (CheckBox) rootView.findViewById(R.id.b28);
			}
			return checkBox;
		}
		private TextView addressText;

		public TextView getAddressText() {
			if (addressText == null) {
				addressText = (TextView) rootView.findViewById(R.id.b29);
			}
			return addressText;
		}
		private TextView expandText;

		public TextView getExpandText() {
			if (expandText == null) {
				expandText = (TextView) rootView.findViewById(R.id.b2_);
			}
			return expandText;
		}
		private TableLayout detailTable;

		public TableLayout getDetailTable() {
			if (detailTable == null) {
				detailTable = (TableLayout) rootView.findViewById(R.id.b2b);
			}
			return detailTable;
		}
		private TextView accessTypeText;

		public TextView getAccessTypeText() {
			if (accessTypeText == null) {
				accessTypeText = (TextView) rootView.findViewById(R.id.b2c);
			}
			return accessTypeText;
		}
		private TextView portCountText;

		public TextView getPortCountText() {
			if (portCountText == null) {
				portCountText = (TextView) rootView.findViewById(R.id.b2d);
			}
			return portCountText;
		}
		private TextView resourceTypeText;

		public TextView getResourceTypeText() {
			if (resourceTypeText == null) {
				resourceTypeText = (TextView) rootView.findViewById(R.id.b2e);
			}
			return resourceTypeText;
		}

	}

	/**
	 * Position of the checked row, or -1 when no row is checked.
	 */
	private int selectedPosition = -1;
	/**
	 * Address details keyed by resource code. This adapter only reads the map; the presenters
	 * receive it in queryBroadbandAddress, so they are the ones that add entries.
	 */
	private Map<String, QryBroadbandAddressGsonBean> addressCache = new HashMap<>();
	private Context context;
	private AddressCoverPresenter broadbandCallback;
	private CoverResourcePresenter resourceCallback;

	public BroadbandResourceAdapter(Context context, List<QueryCoverResourceGsonBean.KdResourceBean> items) {
		super(context, items);
		this.context = context;
	}

	@Override
	protected int getItemType(int position, QueryCoverResourceGsonBean.KdResourceBean item) {
		return R.layout.od;
	}

	@Override
	protected void bindItem(BaseViewHolder holder, final QueryCoverResourceGsonBean.KdResourceBean item, final int position) {
		View view = holder.getView(R.id.a_9);
		final ResourceViewHolder resourceHolder = new ResourceViewHolder(view);
		resourceHolder.getAddressText().setText(item.getAddress());
		resourceHolder.getCheckBox().setClickable(false);
		// The address color depends on whether the editor flag is exactly "N"; any other value
		// gets the bh color.
		if (item.getEditor().equals("N")) {
			resourceHolder.getAddressText().setTextColor(context.getResources().getColor(R.color.bm));
		} else {
			resourceHolder.getAddressText().setTextColor(context.getResources().getColor(R.color.bh));
		}
		resourceHolder.getExpandText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventTrace.onClickEvent(view);
				// Each tap toggles the table; the details are filled in only when the table opens.
				if (resourceHolder.getDetailTable().isShown()) {
					resourceHolder.getDetailTable().setVisibility(View.GONE);
				} else {
					resourceHolder.getDetailTable().setVisibility(View.VISIBLE);
					// A code that is already cached fills the table at once; any other code is
					// sent to a presenter, which gets the holder so it can fill the table later.
					if (addressCache.containsKey(item.getCode())) {
						QryBroadbandAddressGsonBean gsonBean = addressCache.get(item.getCode());
						String accessTypeString = "";
						if (gsonBean != null) {
							// configtype "1" is labelled FTTH and reads only the OBD free-port
							// count. "2" is labelled FTTB and reads the OBD count, then the ONU
							// count. Any other value leaves the access type blank and the port
							// text as it was.
							if (gsonBean.getConfigtype().equals("1")) {
								accessTypeString = "FTTH";
								if (gsonBean.getObdfreeportnum() != null) {
									resourceHolder.getPortCountText().setText("可用端口数：" + gsonBean.getObdfreeportnum());
								} else {
									resourceHolder.getPortCountText().setText("可用端口数：" + "空");
								}
							} else if (gsonBean.getConfigtype().equals("2")) {
								accessTypeString = "FTTB";
								if (gsonBean.getObdfreeportnum() != null) {
									resourceHolder.getPortCountText().setText("可用端口数：" + gsonBean.getObdfreeportnum());
								} else if (gsonBean.getOnuportnum() != null) {
									resourceHolder.getPortCountText().setText("可用端口数：" + gsonBean.getOnuportnum());
								} else {
									resourceHolder.getPortCountText().setText("可用端口数：" + "空");
								}
							}
						}
						resourceHolder.getAccessTypeText().setText("接入方式：" + accessTypeString);
						resourceHolder.getResourceTypeText().setText("资源类型：" + resourceTypeName(gsonBean.getResourcetype()));
					} else{
							// When neither presenter is set, the table opens with whatever text
							// the row already holds.
							if(getBroadbandCallback() != null){
								broadbandCallback.queryBroadbandAddress(item.getCode(), item.getAddress(), addressCache, resourceHolder);
							} else if(getResourceCallback() != null){
								resourceCallback.queryBroadbandAddress(item.getCode(), item.getAddress(), addressCache, resourceHolder);
							}
					} 
				}
			}
		});


		// The checkbox is set from selectedPosition on every bind. Each time the checked row is
		// bound, checkStandardAddress runs again, and this is how a selection made in the last
		// branch of the click handler reaches the presenter.
		if (getSelectedPosition() !=  position) {
			resourceHolder.getCheckBox().setChecked(false);
		} else {
			resourceHolder.getCheckBox().setChecked(true);
			if(getBroadbandCallback() != null){
				broadbandCallback.checkStandardAddress(item.getCode(), item.getAddress(), item.getEditor(),item.getMemo(),item.getStandby());
			} else if(getResourceCallback() != null){
				// The resource presenter's checkStandardAddress does not take the standby value
				// that the address presenter receives.
				resourceCallback.checkStandardAddress(item.getCode(), item.getAddress(), item.getEditor(),item.getMemo());
			}
		}
		resourceHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventTrace.onClickEvent(view);
				// Tapping the checked row unchecks it and clears the selection, and no presenter
				// is called.
				if (resourceHolder.getCheckBox().isChecked()) {
					resourceHolder.getCheckBox().setChecked(false);
					setSelectedPosition(-1);
				} else if (getSelectedPosition() == -1) {
					setSelectedPosition(position);
					resourceHolder.getCheckBox().setChecked(true);
					if(getBroadbandCallback() != null){
						broadbandCallback.checkStandardAddress(item.getCode(), item.getAddress(), item.getEditor(),item.getMemo(),item.getStandby());
					} else if(getResourceCallback() != null){
						resourceCallback.checkStandardAddress(item.getCode(), item.getAddress(), item.getEditor(),item.getMemo());
					}
				} else {
					// Another row is checked. The position is reset, a full rebind is requested,
					// and then this position is stored. The rebind unchecks the old row and checks
					// this one, and the bind step above calls the presenter.
					setSelectedPosition(-1);
					notifyDataSetChanged();
					setSelectedPosition(position);
				}
			}
		});
	}

	/**
	 * Turns a resource-type code into a display label. Codes "1" to "11" have labels; "9" and any
	 * code not listed give an empty string.
	 */
	public static String resourceTypeName(String resourcetype) {
		String s = "";
		switch (resourcetype) {
			case "1":
				s = "自建宽带";
				break;
			case "2":
				s = "广电宽带（局端合作）";
				break;
			case "3":
				s = "广电宽带（末端合作）";
				break;
			case "4":
				s = "铁通合作宽带（铁通网络）";
				break;
			case "5":
				s = "第三方";
				break;
			case "6":
				s = "第三方（客服服务）";
				break;
			case "7":
				s = "小运营商合作宽带";
				break;
			case "8":
				s = "其它测试类型宽带";
				break;
			case "9":
				s = "";
				break;
			case "10":
				s = "自建铁通融合宽带";
				break;
			case "11":
				s = "非自建铁通融合宽带";
				break;
		}
		return s;
	}

	/**
	 * 设置宽带地址回调
	 */
	public void setBroadbandCallback(AddressCoverPresenter broadbandCallback) {
		this.broadbandCallback = broadbandCallback;
	}

	/**
	 * 设置宽带资源回调
	 */
	public void setResourceCallback(CoverResourcePresenter resourceCallback) {
		this.resourceCallback = resourceCallback;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public AddressCoverPresenter getBroadbandCallback() {
		return broadbandCallback;
	}

	public CoverResourcePresenter getResourceCallback() {
		return resourceCallback;
	}
}
