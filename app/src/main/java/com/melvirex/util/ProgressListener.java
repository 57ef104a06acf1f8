/*
 * Base for transfer progress callbacks that throttles onProgress. The caller reports either an
 * absolute count through progressTransferred or an increment through progress, and onProgress
 * fires only when more than intervalMs (500 by default) has passed since the last delivered
 * report, or on every report when intervalMs is 0. The completion hooks are empty and left for
 * subclasses to override.
 */
package com.melvirex.util;

public abstract class ProgressListener {
	protected long lastListened;
	protected long intervalMs;
	protected long transferred;

	public ProgressListener() {
		super();
		lastListened = 0;
		intervalMs = 500;
		transferred = 0;
	}

	public abstract void onProgress(long transferred, long total);

	public void onComplete() {

	}

	public void onFail() {

	}

	public void onSuccess() {

	}

	public void onCancel() {

	}

	public void progressTransferred(long transferred, long total) {
		this.transferred = transferred;
		long now = System.currentTimeMillis();
		// Because lastListened starts at 0, the first report is always delivered.
		if (now - lastListened > intervalMs || (intervalMs == 0)) {
			lastListened = now;
			onProgress(this.transferred, total);
		}
	}

	public void progress(int offset, long total) {
		// Adds the increment to the stored count; setOffset seeds that count before the first
		// increment.
		long transferred = this.transferred + offset;
		progressTransferred(transferred, total);
	}

	public void setOffset(long offset) {
		this.transferred = offset;
	}
}
