/*
 * Runs the Bluetooth card-reading screen. onCreate shows the page made by createPage, gives a
 * Bluetooth helper a BluetoothHandler, and registers the helper's receiver for device-found,
 * discovery-finished and adapter-state broadcasts; onDestroy unregisters it. What appears first
 * depends on three checks: whether an adapter exists, whether it is enabled, and whether a
 * "lastBTMac" preference is stored. The result is an error, the Bluetooth-off view or a fresh
 * discovery. BluetoothHandler turns the helper's numbered messages into UI changes and appends
 * found device names to the shared devices list, which DeviceListAdapter reads by position.
 */
package com.jalnovia.cm10085.nfc;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.idcard.ui.BluetoothReadView;
import app.idcard.ui.BluetoothReadView.RetryClickListener;
import app.idcard.ui.BluetoothReadView.FinishClickListener;
import app.idcard.ui.ReadStatusView;

import com.jalnovia.cm10085.SMRZActivity;
import com.jalnovia.cm10085.Sdk;

import java.util.ArrayList;
import java.util.List;

import util.Bluetooth;
import util.DrawableFactory;

public class BluetoothActivity extends SMRZActivity
{

    public BluetoothActivity()
    {
        // The list is created before onCreate, so the handler and the list adapter can use it as
        // soon as messages arrive.
        devices = new ArrayList<>();
    }

    @Override
    public final ReadStatusView createPage()
    {
        // Kept in the page field because onCreate, the scan methods and the handler all reach the
        // views through it. Starting a read re-shows the page and calls startRead with null.
        page = new BluetoothReadView(this, new ReadStatusView.ReadStartListener() {

            @Override
            public final void onStartRead()
            {
                showPage();
                startRead(null);
            }

        });
        return page;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        showPage();
        // The handler receives the helper's messages with what values 0 to 3, handled below.
        bluetooth = new Bluetooth(this, new BluetoothHandler(this));
        // An existing receiver is reused, so only one instance is registered.
        if (bluetooth.receiver == null)
            bluetooth.receiver = bluetooth.new BluetoothBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.FOUND");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // Registered on the helper's activity, so the unregister in onDestroy must use the same
        // activity and receiver pair.
        bluetooth.activity.registerReceiver(bluetooth.receiver, filter);
        boolean hasBluetoothAdapter;
        if (BluetoothAdapter.getDefaultAdapter() != null)
            hasBluetoothAdapter = true;
        else
            hasBluetoothAdapter = false;
        // When an adapter exists, is enabled and a saved MAC is present, none of these branches
        // runs and the page from showPage stays as it is.
        if (!hasBluetoothAdapter)
        {
            // the device has no bluetooth hardware
            BluetoothReadView readView = page;
            readView.showError();
            TextView errorText = (TextView)readView.getErrorView().findViewById(BluetoothReadView.ERROR_TEXT_ID);
            errorText.setText("\u624B\u673A\u6CA1\u6709\u5185\u7F6E\u84DD\u7259\u529F\u80FD");
            Button button = (Button)readView.getErrorView().findViewById(BluetoothReadView.RETRY_BUTTON_ID);
            button.setText("\u786E\u5B9A");
            // On this error the button finishes through FinishClickListener rather than retrying,
            // since there is no hardware to retry with.
            button.setOnClickListener(new FinishClickListener(readView));
            // The gradient goes on the search view's grandparent container, not on the search view
            // itself.
            DrawableFactory.setViewBackground((View)readView.getSearchView().getParent().getParent(), DrawableFactory.createBlueGradient());
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled())
        {
            page.showBluetoothOff();
        } else if (TextUtils.isEmpty(Sdk.getPreference("lastBTMac", "")))
        {
            page.showSearch();
            startScan();
        }
    }

    @Override
    protected void onDestroy()
    {
        bluetooth.activity.unregisterReceiver(bluetooth.receiver);
        super.onDestroy();
    }

    /**
     * The list is cleared and the list adapter notified before discovery starts, so names from an
     * earlier scan disappear. The rescan button stays hidden until message 1 shows it again. The
     * adapter field must be set before this is called.
     */
    public final void startScan()
    {
        devices.clear();
        adapter.notifyDataSetChanged();
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
        page.getSearchView().findViewById(BluetoothReadView.rescanId).setVisibility(View.GONE);
    }

    /**
     * Resets the search text and starts the spinner that message 1 later stops.
     */
    public final void searchDevices()
    {
        page.showSearch();
        View searchview = page.getSearchView();
        ((TextView)searchview.findViewById(BluetoothReadView.searchTextId)).setText("\u6B63\u5728\u641C\u7D22\u84DD\u7259\u8BBE\u5907");
        View icon = searchview.findViewById(BluetoothReadView.searchIconId);
        icon.setAnimation(DrawableFactory.createSpinnerAnimation());
        icon.setVisibility(View.VISIBLE);
        startScan();
    }

	public Bluetooth bluetooth;
	/**
	 * Device names in the order discovery reported them. The handler skips duplicates.
	 */
	public List<String> devices;
	public BaseAdapter adapter;
	public BluetoothReadView page;

	static final class BluetoothHandler extends Handler
	{
	
	    BluetoothActivity activity;
	
	    public BluetoothHandler(BluetoothActivity bluetoothactivity)
	    {
	        activity = bluetoothactivity;
	    }
	
	    @Override
	    public final void handleMessage(android.os.Message message)
	    {
	        // 0: a device was found. Its string is added only if not already listed, so two
	        // reports of the same name leave a single row.
	        if (message.what == 0)
	        {
	            if (message.obj != null && !activity.devices.contains(message.obj))
	            {
	                activity.devices.add(message.obj.toString());
	                activity.adapter.notifyDataSetChanged();
	            }
	            return;
	        }
	        // 1: discovery finished. The prompt text changes, rescan becomes visible, and the
	        // spinner animation is cleared before the icon is hidden.
	        if (message.what == 1)
	        {
	            BluetoothReadView readView = activity.page;
	            ((TextView)readView.getSearchView().findViewById(BluetoothReadView.searchTextId)).setText("\u8BF7\u9009\u62E9\u84DD\u7259\u8BBE\u5907");
	            readView.getSearchView().findViewById(BluetoothReadView.rescanId).setVisibility(View.VISIBLE);
	            View icon = readView.getSearchView().findViewById(BluetoothReadView.searchIconId);
	            icon.clearAnimation();
	            icon.setVisibility(View.GONE);
	            return;
	        }
	        // 2: the read failed. The error text and a retry button are set, and a new scan starts
	        // at once.
	        if (message.what == 2)
	        {
	            activity.page.showSearch();
	            BluetoothReadView readView = activity.page;
	            ((TextView)readView.getErrorView().findViewById(BluetoothReadView.ERROR_TEXT_ID)).setText("\u8BFB\u53D6\u5931\u8D25,\u8BF7\u91CD\u8BD5");
	            Button button = (Button)readView.getErrorView().findViewById(BluetoothReadView.RETRY_BUTTON_ID);
	            button.setText("\u91CD\u8BD5");
	            button.setOnClickListener(new RetryClickListener(readView));
	            activity.startScan();
	            return;
	        }
	        // 3: Bluetooth was switched off. Any running discovery is cancelled before the off
	        // view is shown.
	        if (message.what == 3)
	        {
	            if (BluetoothAdapter.getDefaultAdapter().isDiscovering())
	            {
	                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
	            }
	            activity.page.showBluetoothOff();
	        }
	    }
	}

	/**
	 * Reads activity.devices on every call instead of copying it, so a row's position is its list
	 * index, and that index is also its item id.
	 */
	public static final class DeviceListAdapter extends BaseAdapter {

		final BluetoothActivity activity;

		public DeviceListAdapter(BluetoothActivity activity) {
			this.activity = activity;
		}

		/** 获取列表项 */
		private String getDevice(final int position) {
			return activity.devices.get(position);
		}

		/** 返回列表数据总数 */
		@Override
		public final int getCount() {
			return activity.devices.size();
		}

		/** 返回列表项 */
		@Override
		public final Object getItem(final int position) {
			return getDevice(position);
		}

		/** 返回列表项ID */
		@Override
		public final long getItemId(final int position) {
			return position;
		}

		/** 创建列表项显示 */
		@Override
		public final View getView(final int position, View convertView, final ViewGroup parent) {
			// Recycled rows are reused as they are. Only new labels get the 16sp text, white
			// colour and 50dp height.
			TextView label = (TextView) convertView;
			if (label == null) {
				label = new TextView(activity);
				label.setTextSize(16);
				label.setGravity(Gravity.CENTER_VERTICAL);
				label.setHeight(DrawableFactory.dpToPx(50, activity));
				label.setTextColor(Color.WHITE);
			}
			label.setText(getDevice(position));
			return label;
		}
	}
}
