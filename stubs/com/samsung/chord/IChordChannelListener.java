// Small stand-in replacement of the Samsung Chord SDK for this project, written from its callers
// (GroupPlayBlackJack); see ChordManager for how nodes on this machine find each other.
package com.samsung.chord;

/**
 * Events of one joined channel, run on the manager's event looper. The stand-in has no file
 * transfer, so the onFile* methods (kept because GroupPlayBlackJack implements them) are never called.
 */
public interface IChordChannelListener {
	void onNodeJoined(String fromNode, String fromChannel);

	void onNodeLeft(String fromNode, String fromChannel);

	void onDataReceived(String fromNode, String fromChannel, String payloadType, byte[][] payload);

	void onFileWillReceive(String fromNode, String fromChannel, String fileName, String hash,
			String fileType, String exchangeId, long fileSize);

	void onFileChunkReceived(String node, String channel, String fileName, String originalPath,
			String tmpFilePath, String exchangeId, long fileSize, long sentSize);

	void onFileReceived(String fromNode, String fromChannel, String fileName, String hash,
			String fileType, String exchangeId, long fileSize, String tmpFilePath);

	void onFileChunkSent(String toNode, String toChannel, String fileName, String originalPath,
			String fileType, String exchangeId, long fileSize, long sentSize, long ackSize);

	void onFileSent(String fromNode, String fromChannel, String fileName, String hash,
			String fileType, String exchangeId);

	void onFileFailed(String fromNode, String fromChannel, String fileName, String hash,
			String exchangeId, int errorCode);
}
