// Small stand-in replacement of the Samsung Chord SDK for this project, written from its callers
// (GroupPlayBlackJack): only the members the game uses, working between copies on this machine.
package com.samsung.chord;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One node. Nodes meet on this machine only, over loopback TCP (127.0.0.1):
 * <ul>
 * <li>a started manager is node "node" + 8 hex digits, with a server socket on an ephemeral port;</li>
 * <li>it announces itself by a file named after the node, holding that port, in the folder set by
 * the system property {@code chord.dir} (default: java.io.tmpdir + "/chord-nodes");</li>
 * <li>every 300 ms it connects to the nodes of that folder it has no connection to yet; a node that
 * is connected to connects back at once. A file whose port refuses is an ended node's: deleted.</li>
 * </ul>
 * A node writes to a peer only on its own outgoing connection (one sender thread keeps the order)
 * and reads the peer's frames on the incoming one: HELLO(magic, name, port, to), then JOIN/LEAVE
 * (channel) and DATA(channel, type, parts). A peer's channels are those of its JOINs; when its
 * incoming connection ends (it stopped, or its process ended) it has left all of them.
 * Callbacks run on the looper given to setHandleEventLooper (default: the main looper; on a plain
 * JVM that has none, on an internal event thread), in the order the events happened.
 */
public class ChordManager {

	/** Told when the network comes or goes; loopback stays, so it is never called. */
	public interface INetworkListener {
		void onConnected(int interfaceType);

		void onDisconnected(int interfaceType);
	}

	private static final int INTERFACE_TYPE_WIFI = 0;
	private static final String IP = "127.0.0.1";
	private static final int MAGIC = 0x43686f72; // "Chor"
	private static final byte JOIN = 1, LEAVE = 2, DATA = 3;
	private static final long POLL_MS = 300;
	private static final Random RANDOM = new Random();

	private final Object lock = new Object(); // guards everything below but handler
	private final Object connectLock = new Object(); // one connect at a time: no double connections
	private final Executor sender = serialExecutor();
	private final Executor events = serialExecutor();
	private final Map<String, Channel> channels = new HashMap<>(); // joined by this node
	private final Map<String, Set<String>> peers = new LinkedHashMap<>(); // node -> its channels
	private final Map<String, Socket> outgoing = new HashMap<>();
	private final Set<Socket> incoming = new HashSet<>();
	private volatile Handler handler;
	private boolean running;
	private String name;
	private File dir, file;
	private ServerSocket server;

	/** A new manager (a new node once started) on each call, so several can live in one process. */
	public static ChordManager getInstance(Context context) {
		return new ChordManager();
	}

	public void setHandleEventLooper(Looper looper) {
		handler = looper == null ? null : new Handler(looper);
	}

	/** Not needed here: a node that goes away is seen at once by its closed connection. */
	public void setNodeKeepAliveTimeout(long timeoutMillis) {
	}

	public List<Integer> getAvailableInterfaceTypes() {
		return Collections.singletonList(INTERFACE_TYPE_WIFI);
	}

	/** Loopback never goes down, so the listener would never be told anything: not kept. */
	public void setNetworkListener(INetworkListener listener) {
	}

	/** Starts this node; onStarted(name, 0) follows. False if already started or it can't listen. */
	public boolean start(int interfaceType, final IChordManagerListener listener) {
		final ServerSocket srv;
		synchronized (lock) {
			if (running || interfaceType != INTERFACE_TYPE_WIFI || listener == null) {
				return false;
			}
			file = null;
			try {
				dir = new File(System.getProperty("chord.dir",
						System.getProperty("java.io.tmpdir") + "/chord-nodes"));
				dir.mkdirs();
				server = new ServerSocket(0, 50, InetAddress.getByName(IP));
				do {
					name = String.format("node%08x", RANDOM.nextInt());
					file = new File(dir, name);
				} while (!file.createNewFile());
				file.deleteOnExit();
				FileWriter w = new FileWriter(file);
				w.write(server.getLocalPort() + "\n");
				w.close();
			} catch (IOException e) {
				close(server);
				if (file != null) {
					file.delete();
				}
				return false;
			}
			running = true;
			srv = server;
		}
		startThread(() -> acceptLoop(srv));
		startThread(() -> pollLoop(srv));
		final String started = name;
		post(() -> {
			synchronized (lock) {
				if (server != srv || !running) {
					return; // stopped meanwhile
				}
			}
			listener.onStarted(started, 0);
		});
		return true;
	}

	public String getIp() {
		return IP;
	}

	/** Joins (or returns the already joined) channel; null when not started. */
	public IChordChannel joinChannel(String channelName, IChordChannelListener listener) {
		if (channelName == null || channelName.isEmpty() || listener == null) {
			return null;
		}
		synchronized (lock) {
			if (!running) {
				return null;
			}
			Channel c = channels.get(channelName);
			if (c == null) {
				c = new Channel(channelName, listener);
				channels.put(channelName, c);
				for (Map.Entry<String, Set<String>> peer : peers.entrySet()) {
					if (peer.getValue().contains(channelName)) {
						deliver(c, JOIN, peer.getKey(), null, null);
					}
				}
				sendToAll(frame(JOIN, channelName, null, null));
			}
			return c;
		}
	}

	public IChordChannel getJoinedChannel(String channelName) {
		synchronized (lock) {
			return channels.get(channelName);
		}
	}

	public void leaveChannel(String channelName) {
		synchronized (lock) {
			if (channels.remove(channelName) != null) {
				sendToAll(frame(LEAVE, channelName, null, null));
			}
		}
	}

	/** Leaves every channel; the others see this node leave once the frames sent before are out. */
	public void stop() {
		ServerSocket srv;
		List<Socket> in;
		final List<Socket> out;
		synchronized (lock) {
			if (!running) {
				return;
			}
			running = false;
			channels.clear();
			peers.clear();
			srv = server;
			in = new ArrayList<>(incoming);
			out = new ArrayList<>(outgoing.values());
			incoming.clear();
			outgoing.clear();
		}
		file.delete();
		close(srv);
		for (Socket s : in) {
			close(s);
		}
		sender.execute(() -> out.forEach(ChordManager::close));
	}

	private final class Channel implements IChordChannel {
		final String name;
		final IChordChannelListener listener;

		Channel(String name, IChordChannelListener listener) {
			this.name = name;
			this.listener = listener;
		}

		public String getName() {
			return name;
		}

		public List<String> getJoinedNodeList() {
			List<String> nodes = new ArrayList<>();
			synchronized (lock) {
				if (channels.get(name) == this) {
					for (Map.Entry<String, Set<String>> peer : peers.entrySet()) {
						if (peer.getValue().contains(name)) {
							nodes.add(peer.getKey());
						}
					}
				}
			}
			return nodes;
		}

		public boolean sendData(String toNode, String payloadType, byte[][] payload) {
			byte[] frame = frame(DATA, name, payloadType, payload);
			synchronized (lock) {
				Set<String> its = peers.get(toNode);
				Socket s = outgoing.get(toNode);
				if (frame == null || channels.get(name) != this || its == null || !its.contains(name)
						|| s == null) {
					return false;
				}
				send(s, frame);
				return true;
			}
		}

		public boolean sendDataToAll(String payloadType, byte[][] payload) {
			byte[] frame = frame(DATA, name, payloadType, payload);
			synchronized (lock) {
				if (frame == null || channels.get(name) != this) {
					return false;
				}
				for (Map.Entry<String, Set<String>> peer : peers.entrySet()) {
					Socket s = outgoing.get(peer.getKey());
					if (peer.getValue().contains(name) && s != null) {
						send(s, frame);
					}
				}
				return true;
			}
		}
	}

	// --- transport ---

	private void acceptLoop(ServerSocket srv) {
		while (true) {
			final Socket s;
			try {
				s = srv.accept();
			} catch (IOException e) {
				return; // closed by stop()
			}
			startThread(() -> readLoop(s));
		}
	}

	private void pollLoop(ServerSocket srv) {
		while (!srv.isClosed()) {
			String[] names = dir.list();
			for (String n : names == null ? new String[0] : names) {
				int port = n.equals(name) ? -1 : readPort(new File(dir, n));
				if (port > 0) {
					try {
						connect(n, port);
					} catch (ConnectException e) {
						new File(dir, n).delete(); // nobody listens: that node has ended
					} catch (IOException e) {
						// try again next round
					}
				}
			}
			try {
				Thread.sleep(POLL_MS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Opens the outgoing connection to a node unless there is one: HELLO, then our channels. */
	private void connect(String node, int port) throws IOException {
		synchronized (connectLock) {
			synchronized (lock) {
				if (!running || outgoing.containsKey(node)) {
					return;
				}
			}
			Socket s = new Socket();
			try {
				s.connect(new InetSocketAddress(IP, port), 1000);
				s.setTcpNoDelay(true);
			} catch (IOException e) {
				close(s);
				throw e;
			}
			synchronized (lock) {
				if (!running) {
					close(s);
					return;
				}
				outgoing.put(node, s);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream hello = new DataOutputStream(bytes);
				hello.writeInt(MAGIC);
				hello.writeUTF(name);
				hello.writeInt(server.getLocalPort());
				hello.writeUTF(node);
				send(s, bytes.toByteArray());
				for (String channelName : channels.keySet()) {
					send(s, frame(JOIN, channelName, null, null));
				}
			}
		}
	}

	/** Reads one peer's incoming connection until it ends; then that peer has left. */
	private void readLoop(Socket s) {
		String from = null;
		Set<String> its = new HashSet<>(); // the peer's channels
		try {
			synchronized (lock) {
				if (!running) {
					close(s);
					return;
				}
				incoming.add(s);
			}
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			if (in.readInt() != MAGIC) {
				return;
			}
			String node = in.readUTF();
			int port = in.readInt();
			if (!in.readUTF().equals(name)) {
				return; // meant for an ended node that had our port
			}
			synchronized (lock) {
				peers.put(node, its);
				from = node;
			}
			try {
				connect(node, port); // before its JOINs, so that we can answer it
			} catch (IOException e) {
				// it may be stopping; else the poll loop tries again
			}
			while (true) {
				byte kind = in.readByte();
				String channelName = in.readUTF();
				String type = null;
				byte[][] payload = null;
				if (kind == DATA) {
					type = in.readUTF();
					payload = new byte[in.readInt()][];
					for (int i = 0; i < payload.length; i++) {
						payload[i] = new byte[in.readInt()];
						in.readFully(payload[i]);
					}
				}
				synchronized (lock) {
					Channel c = channels.get(channelName);
					boolean known = kind == JOIN ? its.add(channelName)
							: kind == LEAVE ? its.remove(channelName) : its.contains(channelName);
					if (known && c != null) {
						deliver(c, kind, from, type, payload);
					}
				}
			}
		} catch (IOException e) {
			// connection ended
		} finally {
			close(s);
			synchronized (lock) {
				incoming.remove(s);
				if (from != null && peers.get(from) == its) {
					peers.remove(from);
					for (String channelName : its) {
						Channel c = channels.get(channelName);
						if (c != null) {
							deliver(c, LEAVE, from, null, null);
						}
					}
					close(outgoing.remove(from));
				}
			}
		}
	}

	/** Queues a frame; a connection that fails to take it is dropped. Call with lock held. */
	private void send(final Socket s, final byte[] frame) {
		sender.execute(() -> {
			try {
				s.getOutputStream().write(frame);
			} catch (IOException e) {
				synchronized (lock) {
					outgoing.values().remove(s);
				}
				close(s);
			}
		});
	}

	private void sendToAll(byte[] frame) {
		for (Socket s : outgoing.values()) {
			send(s, frame);
		}
	}

	/** JOIN/LEAVE frame, or DATA frame (null when type or payload is missing). */
	private static byte[] frame(byte kind, String channelName, String type, byte[][] payload) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeByte(kind);
			out.writeUTF(channelName);
			if (kind == DATA) {
				if (type == null || payload == null) {
					return null;
				}
				out.writeUTF(type);
				out.writeInt(payload.length);
				for (byte[] part : payload) {
					if (part == null) {
						return null;
					}
					out.writeInt(part.length);
					out.write(part);
				}
			}
		} catch (IOException e) {
			return null; // a name or type too long for writeUTF
		}
		return bytes.toByteArray();
	}

	/** Posts one channel event; it is dropped if the channel is left before it runs. */
	private void deliver(final Channel c, final byte kind, final String node, final String type,
			final byte[][] payload) {
		post(() -> {
			synchronized (lock) {
				if (channels.get(c.name) != c) {
					return;
				}
			}
			if (kind == JOIN) {
				c.listener.onNodeJoined(node, c.name);
			} else if (kind == LEAVE) {
				c.listener.onNodeLeft(node, c.name);
			} else {
				c.listener.onDataReceived(node, c.name, type, payload);
			}
		});
	}

	private void post(Runnable r) {
		Handler h = handler;
		if (h == null && Looper.getMainLooper() != null) {
			h = handler = new Handler(Looper.getMainLooper());
		}
		if (h != null) {
			h.post(r);
		} else {
			events.execute(r);
		}
	}

	private static int readPort(File f) {
		try {
			BufferedReader r = new BufferedReader(new FileReader(f));
			try {
				return Integer.parseInt(r.readLine().trim());
			} finally {
				r.close();
			}
		} catch (Exception e) {
			return -1; // not (yet) a node file
		}
	}

	private static void close(java.io.Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (IOException e) {
			// nothing to do
		}
	}

	private static void startThread(Runnable r) {
		daemon(r).start();
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "chord");
		t.setDaemon(true);
		return t;
	}

	/** One daemon thread at most, running tasks in order; it ends when idle. */
	private static Executor serialExecutor() {
		return new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
				ChordManager::daemon);
	}
}
