// Small stand-in replacement of the Samsung Chord SDK for this project, written from its callers
// (GroupPlayBlackJack); see ChordManager for how nodes on this machine find each other.
package com.samsung.chord;

/** Told when a ChordManager has started; the loopback stand-in never loses its network. */
public interface IChordManagerListener {
	/** The manager runs as node {@code name}; {@code reason} is always 0 (a normal start). */
	void onStarted(String name, int reason);

	void onNetworkDisconnected();

	void onError(int error);
}
