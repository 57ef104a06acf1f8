package com.melvirex.common.httpclient.http;

import com.melvirex.util.ProgressListener;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class HttpRequestProgressHttpEntity extends HttpEntityWrapper {
	protected ProgressListener listener;
	protected long total;

	public HttpRequestProgressHttpEntity(HttpEntity wrapped, ProgressListener listener) {
		super(wrapped);
		// this is the decorator pattern: this object extends from an
		// HttpEntityWrapper,
		// to inject the counting output stream through
		// the writeTo(OutputStream out) method,
		// without having to implement present and future methods from
		// HttpEntity.
		if (listener == null) {
			throw new IllegalArgumentException("'listener' is null");
		}
		this.listener = listener;
		this.total = wrapped.getContentLength();
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		this.wrappedEntity.writeTo(new CountingOutputStream(out));
	}

	private class CountingOutputStream extends FilterOutputStream {
		public CountingOutputStream(final OutputStream out) {
			super(out);
		}

		@Override
		public void write(int b) throws IOException {
			super.write(b);
			HttpRequestProgressHttpEntity.this.listener.progress(1, HttpRequestProgressHttpEntity.this.total);
		}

		@Override
		public void write(byte[] b, int offset, int length) throws IOException {
			out.write(b, offset, length);
			HttpRequestProgressHttpEntity.this.listener.progress(length, HttpRequestProgressHttpEntity.this.total);
		}
	}
}
