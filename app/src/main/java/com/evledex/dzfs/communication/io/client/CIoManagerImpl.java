/*
 * Client-side connection manager for Packet traffic: a lazily created singleton that opens one
 * socket session to a server, queues outgoing packets to a background sender thread and relays
 * session callbacks to registered listeners through handler. Each connect runs on a fresh thread
 * under connectLock, reusing the stored session while it is still open, or else building one from
 * ioSessionImplClass with the shared encoder and decoder. work() must be called to start the
 * sender, which drains messageWraps until shutdown() clears the flag. All sessions share one map
 * key, so one connection is kept at a time.
 */
package com.evledex.dzfs.communication.io.client;

import com.evledex.dzfs.communication.io.client.event.ClientIoEvent;
import com.evledex.dzfs.communication.io.client.event.ClientSocketEvent;
import com.evledex.dzfs.communication.io.client.session.AbsClientIoSession;
import com.evledex.dzfs.communication.io.server.AbsIoManager;
import com.evledex.dzfs.communication.io.server.codec.IEncoder;
import com.evledex.dzfs.communication.io.server.event.ISocketEvent;
import com.evledex.dzfs.communication.io.server.event.IoEvent;
import com.evledex.dzfs.communication.io.server.session.AbsIoSession;
import com.evledex.dzfs.communication.io.server.session.IoSession;
import com.evledex.dzfs.communication.protocol.Packet;
import com.socks.library.L;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CIoManagerImpl extends AbsIoManager<Packet> {

	private final static String TAG = "CIoManagerImpl";
	private static CIoManagerImpl instance;
	/**
	 * Run flag for the sender loop; volatile so the sender thread sees the write made by shutdown.
	 */
	private volatile boolean work = false;
	private SendWorkerThread sendWorkerThread;
	private CIoManagerImpl(){
		super();
		L.f(TAG, "CIoManagerImpl init");
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized AbsIoManager<Packet> init() {
		if (instance == null) {
			instance = new CIoManagerImpl();
		}
		return instance;
	}
	
	private final Lock connectLock = new ReentrantLock();
	private void tryConnect(final String key, final String host, final int port,
			final int timeOut) {
		new Thread() {
			public void run() {
				// Serializes connection attempts, so two concurrent calls cannot both find no open
				// session and each open a new one.
				connectLock.lock();
				AbsClientIoSession this_client_session = null;
				boolean need = true;

				// genKey ignores its argument, so looking up with null finds the one stored
				// session.
				AbsClientIoSession client_session = (AbsClientIoSession) connectionInfoMap
						.get(genKey(null));
				if (client_session != null && !client_session.isClosed()) {
					need = false;
				}

				if (!need) {
					L.f(TAG, "connection is valid");
					L.f(TAG, "tryConnect success");
					handler.post(new Runnable() {
						@Override
						public void run() {
							for (Iterator<IoEvent> it = mEvents.iterator(); it
									.hasNext();) {
								IoEvent event = it.next();
								if (event instanceof ClientIoEvent) {
									((ClientIoEvent) event).onConnectSuccess();
								}
							}
						}
					});
					// This early return has to unlock itself, because the finally below only
					// covers the connect branch.
					connectLock.unlock();
					return;
				} else {
					try {
						this_client_session = (AbsClientIoSession) ioSessionImplClass.newInstance();
						this_client_session.setEncoder(encoder);
						this_client_session.setDecoder(decoder);
						this_client_session.setEventListener(ClientSocketEventImpl);
						InetSocketAddress sockaddr = new InetSocketAddress(host, port);
						// Blocks this worker thread for at most the caller's timeout, 5000 ms when
						// the three-argument overload is used.
						this_client_session.connect(sockaddr, timeOut);
						connectionInfoMap.put(genKey(this_client_session),
								this_client_session);
						// The shared decoder is pointed at the new session before doDecode is
						// called on it.
						decoder.setIoSession(this_client_session);
						L.f(TAG, "tryConnect success ");
						this_client_session.doDecode();
						handler.post(new Runnable() {
							@Override
							public void run() {
								for (Iterator<IoEvent> it = mEvents.iterator(); it
										.hasNext();) {
									IoEvent event = it.next();
									if (event instanceof ClientIoEvent) {
										((ClientIoEvent) event).onConnectSuccess();
									}
								}
							}
						});
					} catch (final Exception ex) {
						// On failure the partly built session is removed from the map and closed
						// so a later call tries afresh; listeners get the message, where + ""
						// turns a null message into the text "null".
						if (this_client_session != null) {
							connectionInfoMap.remove(genKey(this_client_session));
							this_client_session.close();
						}
						L.f(TAG, "tryConnect error ", ex);
						handler.post(new Runnable() {
							@Override
							public void run() {
								for (Iterator<IoEvent> it = mEvents.iterator(); it
										.hasNext();) {
									IoEvent event = it.next();
									if (event instanceof ClientIoEvent) {
										((ClientIoEvent) event).onConnectFail(ex
												.getMessage() + "");
									}
								}
							}
						});
					} finally {
						connectLock.unlock();
					}
				}
			}
		}.start();

	}

	@Override
	public void connect2Server(String key, String host, int port) {
		 connect2Server(key, host, port, 5000);
	}

	@Override
	public void connect2Server(String key, String host, int port, int timeOut) {
		tryConnect(key, host, port, timeOut);
	}

	@Override
	public String genKey(IoSession session) {
		// Every session maps to the same constant key, so all puts and removes in this class act
		// on one map entry.
		return "PC"+"_"+"session";
	}

	@Override
	public void shutdown() {
		synchronized (this) {
			if (work) {
				work = false;
				try {
					// Interrupting wakes the sender if it is blocked in take; with work already
					// false, its loop then exits.
					sendWorkerThread.interrupt();
					L.f(TAG, "中断发送线程成功");
				} catch (Exception e) {
					L.f(TAG, "关闭发送线程失败", e);
				}
				for (AbsIoSession client : connectionInfoMap.values()) {
					client.close();
				}
				L.f(TAG, "CIoManagerImpl shutdown");
			}
		}
	}

	@Override
	public void work() {
		synchronized (this) {
			if (!work) {
				work = true;
				// The flag check means repeated work() calls start only one sender thread.
				sendWorkerThread = new SendWorkerThread();
				sendWorkerThread.start();
			}
		}
	}
	

	private class SendWorkerThread extends Thread {
		public void run() {
			android.os.Process
					.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			AbsIoManager.MessageWrap messageWrap;
			while (work) {
				messageWrap = null;
				try {
					// Blocks until a message is queued; an interrupt leaves messageWrap null, and
					// the loop then rechecks work.
					messageWrap = messageWraps.take();
				} catch (InterruptedException e) {
					L.f(TAG, "取出数据失败，或发送线程中断了", e);
				}

				if (messageWrap == null || null == messageWrap.session
						|| null == messageWrap.data) {
					continue;
				}

				AbsIoSession session = messageWrap.session;
				try {
					Socket client = session.getClient();
					IEncoder encoder = session.getIEncoder();
					// Packets for a session with no encoder or no open socket are dropped with no
					// success or failure callback.
					if (encoder != null && client != null
							&& client.isConnected() && !client.isClosed()) {
						encoder.doEncode(session, messageWrap.data);
						ISocketEvent socketEvent = session.getEventListener();
						if (socketEvent != null) {
							socketEvent.onSentSuccess(session, messageWrap.data);
						}
					}
				} catch (Exception e) {
					L.f(TAG, "sent error", e);
					ISocketEvent socketEvent = session.getEventListener();
					if (socketEvent != null) {
						socketEvent.onSentFailure(session, messageWrap.data, e);
					}
				}
			}
			// Messages still queued when the loop ends are discarded.
			messageWraps.clear();
		}
	}
	
	ClientSocketEvent ClientSocketEventImpl = new ClientSocketEvent<Packet>() {

		@Override
		public void onAcceptClient(IoSession ioSession) {
		}

		@Override
		public void onSentSuccess(IoSession session, final Packet data) {
			handler.post(new Runnable() {
				public void run() {
					for (Iterator<IoEvent> it = mEvents.iterator(); it
							.hasNext();) {
						IoEvent event = it.next();
						if (event instanceof ClientIoEvent) {
							// Success notices go only to ClientIoEvent listeners, while the
							// failure and received-data notices below go to every registered
							// IoEvent.
							event.onSent(data, true);
						}
					}
				}
			});

		}

		@Override
		public void onSentFailure(IoSession session, final Packet data,
				final Throwable t) {
			handler.post(new Runnable() {
				public void run() {
					for (Iterator<IoEvent> it = mEvents.iterator(); it
							.hasNext();) {
						IoEvent event = it.next();
						event.onSent(data, false);
					}
				}
			});
		}

		@Override
		public void onReceived(IoSession session, final Packet data) {
			handler.post(new Runnable() {
				public void run() {
					for (Iterator<IoEvent> it = mEvents.iterator(); it
							.hasNext();) {
						IoEvent event = it.next();
						event.onReceiveData(data);
					}
				}
			});
		}

		@Override
		public void onSocketConnected(AbsIoSession afBaseSession) {
			
		}

		@Override
		public void onSocketClose(AbsIoSession session) {
			// Removing the stored session makes the next connect attempt open a new session
			// instead of reusing this one.
			connectionInfoMap.remove(genKey(session));
			handler.post(new Runnable() {
				public void run() {
					for (Iterator<IoEvent> it = mEvents.iterator(); it
							.hasNext();) {
						IoEvent event = it.next();
						if (event instanceof ClientIoEvent) {
							((ClientIoEvent) event).onLostConnect();
						}
					}
				}
			});
		}

		@Override
		public void onClientClose(IoSession session) {
			
		}
	};

}
