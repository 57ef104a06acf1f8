/*
 * Click handler for a list of server settings: the tapped item, stored as key and value joined by
 * a colon, fills the activity's key and value fields.
 */
package com.syrirex.sunrise;

import android.view.View;

class ActServerConfigItemClickListener implements
		com.syrirex.sunrise.ActServerConfig.OnItemClickListener {
	final com.syrirex.sunrise.ActServerConfig config;

	ActServerConfigItemClickListener(com.syrirex.sunrise.ActServerConfig config) {
		this.config = config;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Each item must contain a colon; "host:8080" gives key "host" and value "8080", and
		// anything after a second colon is dropped.
		final String[] keyAndVaule = this.config.items.get(position).split(":");
		config.keyView.setText(keyAndVaule[0]);
		config.valueView.setText(keyAndVaule[1]);
	}
}
