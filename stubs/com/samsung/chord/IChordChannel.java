// Small stand-in replacement of the Samsung Chord SDK for this project, written from its callers
// (GroupPlayBlackJack); see ChordManager for how nodes on this machine find each other.
package com.samsung.chord;

import java.util.List;

/** A channel this node has joined. */
public interface IChordChannel {
	String getName();

	/** The other nodes on this channel (never this node itself). */
	List<String> getJoinedNodeList();

	/**
	 * Sends payload to one node of this channel; it arrives there through onDataReceived, in the
	 * order sent. False when the node is not on the channel or this channel/manager is gone.
	 */
	boolean sendData(String toNode, String payloadType, byte[][] payload);

	/** Sends payload to every other node of this channel; false when the channel/manager is gone. */
	boolean sendDataToAll(String payloadType, byte[][] payload);
}
