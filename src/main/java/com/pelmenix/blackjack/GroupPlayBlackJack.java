/*
 * Runs a networked blackjack table over a Chord channel named after the app package. A host
 * advertises a group, and clients find hosts and ask to join. The host then builds the ordered
 * player list, with itself at index 0, and sends each client its index. During play every message
 * is one text string, a tag plus colon-separated fields, sent as a single payload of one fixed
 * type. Incoming messages reach ichordChannelListener, which dispatches on CHORD_MODE into
 * MainActivity receive methods, and MainActivity's game events come back through the public set
 * and get methods, which relay them to the other nodes. The node and name lists, serverNode,
 * CHORD_MODE and the isDataSending and isDataReceiving flags are shared between these paths, and a
 * session starts with one of the setTheUserName calls, which reaches resetMode and then
 * initializeTheChordAndCreateChannel.
 */
package com.pelmenix.blackjack;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.samsung.chord.ChordManager;
import com.samsung.chord.IChordChannel;
import com.samsung.chord.IChordChannelListener;
import com.samsung.chord.IChordManagerListener;

import java.util.ArrayList;
import java.util.List;

public class GroupPlayBlackJack {

	/**
	 * Payload type attached to every outgoing message; onDataReceived drops any payload of another
	 * type, so every peer must use this exact string.
	 */
	private static final String CHORD_NEXTWAVE_API_MESSAGE_TYPE = "CHORD_NEXTWAVE_BLACKJACK";

	/**
	 * Most tags end with a colon because receivers split on ":" and read field 1, so a field value
	 * must not contain a colon. For example, "SHOW_THE_TOAST:Hi: there" would show only "Hi". Tags
	 * without a colon are matched with equals.
	 */
	public static final String SHOW_THE_TOAST = "SHOW_THE_TOAST:";

	public static final String START_GAME = "START_GAME";

	public static final String GROUP_NAME = "GROUP_NAME:";

	/**
	 * Sent by a client to the whole channel when a node joins; only a host in
	 * SERVER_WAITING_FOR_CLIENTS answers it, with a YES message.
	 */
	public static final String ARE_U_SERVER = "ARE U SERVER";

	/**
	 * Host reply in the form YES:group:count, where count includes the host. For example, a host
	 * with two clients sends "YES:Red:3".
	 */
	public static final String YES = "YES:";

	public static final String NO = "NO";

	/**
	 * Join request in the form JOINED:userName:hostNode; the host reads its own node name from the
	 * third field.
	 */
	public static final String JOINED = "JOINED:";

	public static final String CAN_JOIN = "CAN_JOIN";

	public static final String CAN_NOT_JOIN = "CAN_NOT_JOIN";

	public static final String PLAYER_INDEX = "PLAYER_INDEX:";

	/**
	 * Node names and player names travel as comma-joined lists in host order, so a name containing
	 * a comma would shift every later index.
	 */
	public static final String PLAYERS_LIST_NODES = "PLAYERS_LIST_NODES:";

	public static final String PLAYERS_LIST_NAMES = "PLAYERS_LIST_NAMES:";

	public static final String NO_GROUPS_FOUND = "NO_GROUPS_FOUND";

	public static final String BET_COMPLETED = "BET_COMPLETED:";

	public static final String INITIAL_CARD_DECK = "INITIAL_CARD_DECK:";

	public static final String ROUND_NO = "ROUND_NO:";

	public static final String ACTIVE_PLAYERS = "ACTIVE_PLAYERS:";

	public static final String TEMP_INACTIVE = "TEMP_INACTIVE:";

	public static final String TEMP_ACTIVE = "TEMP_ACTIVE:";

	public static final String INITIAL_CARD_ANIM = "INITIAL_CARD_ANIM:";

	public static final String HIT_CARD = "HIT_CARD:";

	public static final String HIT_CARD_DATA = "HIT_CARD_DATA:";

	public static final String DOUBLED_CARD = "DOUBLED_CARD:";

	public static final String DOUBLED_CARD_DATA = "DOUBLED_CARD_DATA:";

	public static final String DEAL_CARD_DATA = "DEAL_CARD_DATA:";

	public static final String STAND = "STAND:";

	public static final String SURRENDERED = "SURRENDERED:";

	public static final String IDLE = "IDLE:";

	public static final String IDLE_COUNTER = "IDLE_COUNTER:";

	public static final String INSURE = "INSURE:";

	public static final String RESULT = "RESULT:";

	public static final String DISCONNECTED = "disconnect";

	public static final String PERMANENT_DISCONNECT = "PERMANENT_DISCONNECT";

	public static final String DISCONNECTED_NODE_LIST = "DISCONNECTED_NODE_LIST:";

	public static final String PERMANENT_DISCONNECTED_NODE_LIST = "PERMANENT_DISCONNECTED_NODE_LIST:";

	/**
	 * Sent by the host when the game starts, to channel nodes that did not join, so their group
	 * lists drop this host.
	 */
	public static final String DONT_SHOW_ME = "DONT_SHOW_ME";

	/**
	 * Handled after the mode switch in every mode, as long as it comes from serverNode.
	 */
	public static final String GAME_RESULT = "GAME_RESULT:";

	// Modes of Playing
	public static final int MAIN_MENU = 0;

	/**
	 * The numbers below are the values CHORD_MODE takes; resetMode and the listener callbacks
	 * switch on them.
	 */
	public static final int SERVER_WAITING_FOR_CLIENTS = 1;

	public static final int CLIENTS_WAITING_FOR_SERVERS = 2;

	public static final int SHOW_FINAL_PLAYERS_LIST = 3;

	public static final int GAME_PLAY = 4;

	public static final int GAME_COMPLETED = 5;

	/**
	 * Current protocol phase. It is written only at the end of resetMode and in goToMainMenu, and
	 * every listener callback branches on it.
	 */
	public int CHORD_MODE;

	/**
	 * Single slot read by the handler when message 0 runs, so a second write before the handler
	 * runs replaces the text of the first toast.
	 */
	String toastMessage = "";

	public static final String chordFilePath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/Chord";

	public String userName;

	public String userGroupName;

	/**
	 * Group size limit including the host. Joins are accepted while the final list holds fewer
	 * than 5 players, and a client lists a host only while its reported count is below 5.
	 */
	byte noOfAvailablePlayers = 5;

	boolean isCreateGroup; // true for creater, false for joiner

	/**
	 * This device's seat in listFinalPlayersNodes. The relay loops use it to skip sending to
	 * themselves and to hand their own events straight to MainActivity.
	 */
	byte playerIndex; // 0, 1, 2, 3, 4

	ChordManager chordManager;

	/**
	 * True while a JOINED request is awaiting CAN_JOIN or CAN_NOT_JOIN, which blocks a second join
	 * attempt. It is cleared on the reply, when a listed server leaves, or on a mode reset.
	 */
	boolean isChecking;

	/**
	 * Interface chosen for chordManager.start; set in initializeTheChordAndCreateChannel.
	 */
	int interfaceType;

	/**
	 * Set by showAlert once the host is gone; while true, onNodeLeft ignores every leave event,
	 * until the next waiting mode clears it.
	 */
	boolean isServerDisconnected;

	/**
	 * Channel handle. It is set by the join thread, fetched lazily by the send helpers and set
	 * back to null by leaveTheChannel.
	 */
	IChordChannel iChordChannel;

	/**
	 * Busy flags raised around a send or a received message; stopTheChord and leaveTheChannel spin
	 * until both are false.
	 */
	boolean isDataSending;

	boolean isDataReceiving;

	/**
	 * Static, so the activity written by the most recent constructor is the one every instance
	 * uses.
	 */
	static MainActivity mainActivity;

	Handler handler;

	GroupPlayBlackJack instance;

	/**
	 * Host-side parallel lists of joined clients in join order; position i in the node list and
	 * position i in the name list describe the same client.
	 */
	List<String> listClientsNode;

	List<String> listClientsName;

	/**
	 * Client-side parallel lists of discovered hosts, their group names and their player counts as
	 * strings; every add and remove touches all three at the same index.
	 */
	List<String> listServersNode;

	List<String> listServersName;

	List<String> listServersNoOfClients;

	/**
	 * Final seating shared by host and clients: index 0 is the host and index i is player i,
	 * matching the PLAYER_INDEX each client received.
	 */
	List<String> listFinalPlayersNodes;

	List<String> listFinalPlayersName;

	/**
	 * On the host this comes from the third field of a JOINED message; on a client it is set when
	 * a group is picked and is used to tell host messages apart.
	 */
	private String serverNode;

	/**
	 * Nodes that left during play; rebuilt empty on every switch to GAME_PLAY. Nodes also in the
	 * permanent list are never readmitted by onNodeJoined.
	 */
	List<String> listDisconnectedNodes;

	List<String> listPermanentDisconnectedNodes;

	// WakeLock

	private PowerManager.WakeLock mWakeLock = null;

	/**
	 * Single listener for all channel events. Chord delivers its events on the main looper set in
	 * initializeTheChordAndCreateChannel.
	 */
	private IChordChannelListener ichordChannelListener = new IChordChannelListener() {

		@Override
		public void onNodeJoined(String fromNode, String fromChannel) {
			System.out
					.println("==============onNodeJoined(), fromNode :===================="
							+ fromNode + ", fromChannel : " + fromChannel);
			while (isDataReceiving) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			switch (CHORD_MODE) {
			case MAIN_MENU:
				break;
			case SERVER_WAITING_FOR_CLIENTS:
				break;
			case CLIENTS_WAITING_FOR_SERVERS:
				// A waiting client asks every channel node whether it is a host, so a host that
				// has just appeared answers with YES.
				sendDataToAll(fromChannel, ARE_U_SERVER.getBytes());
				break;
			case SHOW_FINAL_PLAYERS_LIST:
				break;
			case GAME_PLAY:
				// Only the host readmits players. A node counts as reconnecting only if it is in
				// the final seating, in the disconnected list and not in the permanent list.
				if (isCreateGroup) {
					if (listFinalPlayersNodes != null) {
						boolean canReconnect = false;
						int index = listFinalPlayersNodes.indexOf(fromNode);
						if (index > -1) {
							if (listDisconnectedNodes != null
									&& listDisconnectedNodes.size() > 0) {
								if (listDisconnectedNodes.indexOf(fromNode) > -1
										&& listPermanentDisconnectedNodes
												.indexOf(fromNode) == -1) {
									canReconnect = true;
								}
							}
						}
						if (canReconnect) {
							toastMessage = listFinalPlayersName.get(index)
									+ " is reconnected!";
							// Removing the node first matters: the loop below skips disconnected
							// nodes, so without the removal the returning player would get none of
							// the resync messages.
							handler.sendEmptyMessage(0);
							listDisconnectedNodes.remove(fromNode);
							// Starts at 1 because index 0 is the host itself.
							for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
								if (!isDisconnectedNode(listFinalPlayersNodes
										.get(i))) {
									// The returning player gets a personal toast, then TEMP_ACTIVE
									// with its chip balance if bets are still open, then the
									// current disconnect lists. Every other connected player gets
									// the shared reconnect toast.
									if (i == index) {
										sendTheData(mainActivity
												.getPackageName(),
												(SHOW_THE_TOAST
														+ "You are reconnected!")
														.getBytes(),
												listFinalPlayersNodes.get(i));
										if (mainActivity.mainView.gameView.GAME_STATE == GameView.MODE_PLACE_BETS) {
											sendTheData(
													mainActivity
															.getPackageName(),
													(TEMP_ACTIVE + mainActivity.mainView.gameView.player[i].chipBalance)
															.getBytes(),
													listFinalPlayersNodes
															.get(i));
										}
										if (listDisconnectedNodes.size() > 0) {
											// Joins the list with commas; for example, nodes A and
											// B become "A,B", which the receiver splits back at
											// 718.
											String disconList = listDisconnectedNodes
													.get(0);
											byte j;
											for (j = 1; j < listDisconnectedNodes
													.size(); j++) {
												disconList += ","
														+ listDisconnectedNodes
																.get(j);
											}
											sendTheData(
													mainActivity
															.getPackageName(),
													(DISCONNECTED_NODE_LIST + disconList)
															.getBytes(),
													listFinalPlayersNodes
															.get(i));
											// Only sent when someone is still disconnected, since
											// this block sits inside the disconnected-list check.
											if (listPermanentDisconnectedNodes
													.size() > 0) {
												String permanentDisconList = listPermanentDisconnectedNodes
														.get(0);
												for (j = 1; j < listPermanentDisconnectedNodes
														.size(); j++) {
													permanentDisconList += ","
															+ listPermanentDisconnectedNodes
																	.get(j);
												}
												sendTheData(
														mainActivity
																.getPackageName(),
														(PERMANENT_DISCONNECTED_NODE_LIST + permanentDisconList)
																.getBytes(),
														listFinalPlayersNodes
																.get(i));
											}
										}
									} else {
										sendTheData(
												mainActivity.getPackageName(),
												(SHOW_THE_TOAST + toastMessage)
														.getBytes(),
												listFinalPlayersNodes.get(i));
									}
								}
							}
						}
					}
				} else {
					if (listFinalPlayersNodes != null) {
						boolean canReconnect = false;
						int index = listFinalPlayersNodes.indexOf(fromNode);
						// Uses index > 0 because seat 0 is the host, whose departure is handled by
						// showAlert rather than by readmission.
						if (index > 0) {
							if (listDisconnectedNodes != null
									&& listDisconnectedNodes.size() > 0) {
								if (listDisconnectedNodes.indexOf(fromNode) > -1
										&& listPermanentDisconnectedNodes
												.indexOf(fromNode) == -1) {
									canReconnect = true;
								}
							}
						}
						if (canReconnect) {
							// Removing the node lets isDisconnectedNode include it again in this
							// client's relay loops.
							listDisconnectedNodes.remove(fromNode);
						}
					}
				}
				break;
			case GAME_COMPLETED:
				break;
			}
		}

		@Override
		public void onNodeLeft(String fromNode, String fromChannel) {
			if (!isServerDisconnected) {
				switch (CHORD_MODE) {
				case MAIN_MENU:
					break;
				case SERVER_WAITING_FOR_CLIENTS:
					// when one client left

					System.out
							.println("******************one client was disconneced************************");
					if (listClientsNode != null) {
						System.out.println("searching is found====================");
						// Drops the leaving client from both host lists at the same index, then
						// resends the seating and the free-slot counts.
						for (byte i = 0; i < listClientsNode.size(); i++) {
							if (fromNode.equals(listClientsNode.get(i))) {
								System.out.println("yes found====================");
								listClientsNode.remove(i);
								listClientsName.remove(i);
								System.out.println("listClientsNode.size:==="
										+ listClientsNode.size());

								// send the disconnected player names to all client
								sendTheCurrentPlayersListDetailsToAll();

								// refresh the current states to all connected
								// but unJoined nodes
								refreshTheNoOfClientsToAll(fromChannel);
								break;
							}
						}
					}
					break;
				case CLIENTS_WAITING_FOR_SERVERS:

					// server was disconneced
					if (listServersNode != null) {
						// Drops the host from all three lists, then clears isChecking so a join
						// that was pending on it can be retried elsewhere.
						for (byte i = 0; i < listServersNode.size(); i++) {
							if (fromNode.equals(listServersNode.get(i))) {
								listServersNode.remove(i);
								listServersName.remove(i);
								listServersNoOfClients.remove(i);
								System.out
										.println("listServersName================:"
												+ listServersName);
								isChecking = false;
								sendTheCurrentActiveServersDetailsToGameView();
								break;
							}
						}
					}

					break;
				case SHOW_FINAL_PLAYERS_LIST:
					// when server was left
					if (!isCreateGroup) {
						if (fromNode.equals(serverNode)) {
							showAlert(0);
						}
					}
					break;
				case GAME_PLAY:
					if (isCreateGroup) {
						// when one client left the channel
						if (listFinalPlayersNodes != null) {
							// The check at 386 keeps repeated leave events for one node from
							// adding it twice or repeating the toast.
							for (byte i = 0; i < listFinalPlayersNodes.size(); i++) {
								if (fromNode.equals(listFinalPlayersNodes
										.get(i))) {
									if (listDisconnectedNodes.indexOf(fromNode) == -1) {
										toastMessage = listFinalPlayersName
												.get(i) + " was disconnected!";
										handler.sendEmptyMessage(0);
										System.out
												.println("=======successfully disconnected========");
										listDisconnectedNodes.add(fromNode);
										// During betting, the leaver's seat is reported through
										// the same receiver as BET_COMPLETED, using i + ",0,0"
										// (for example "2,0,0" for seat 2). The seat is then
										// announced as idle to the others.
										if (mainActivity.mainView.gameView.GAME_STATE == GameView.MODE_PLACE_BETS) {
											mainActivity.receiveTheBetCompleted(i + ",0,0");
										}
										setThePlayerAsIdle(i + "");
									}
									break;
								}
							}
						}

					} else {
						// when server player was left
						if (fromNode.equals(serverNode)) {
							showAlert(0);
						} else {
							if (listFinalPlayersNodes != null) {
								int index = listFinalPlayersNodes
										.indexOf(fromNode);
								if (index > -1) {
									if (listDisconnectedNodes.indexOf(fromNode) == -1) {
										toastMessage = listFinalPlayersName
												.get(index)
												+ " was disconnected!";
										handler.sendEmptyMessage(0);
										System.out
												.println("=======successfully disconnected========");
										listDisconnectedNodes.add(fromNode);
									}
								}
							}
						}
					}
					break;
				case GAME_COMPLETED:
					break;
				}
			}
		}

		@Override
		public void onDataReceived(String fromNode, String fromChannel,
				String payloadType, byte[][] payload) {
			System.out.println("onDataReceived()");
			if (payloadType.equals(CHORD_NEXTWAVE_API_MESSAGE_TYPE)) {
				isDataReceiving = true;
				try {
					byte[] buf = payload[0];
					String data = new String(buf);
					System.out.println("Received data:" + data);

					System.out.println("================Mode================="
							+ CHORD_MODE);

					switch (CHORD_MODE) {
					case MAIN_MENU:
						break;
					case SERVER_WAITING_FOR_CLIENTS:
						// Answers a discovery query with the current count including the host.
						// With no client list yet, the count is 1.
						if (data.equals(ARE_U_SERVER)) {
							if (listClientsNode != null) {
								sendTheData(
										fromChannel,
										(YES + userGroupName + ":" + (listClientsNode
												.size() + 1)).getBytes(),
										fromNode);
							} else {
								sendTheData(fromChannel,
										(YES + userGroupName + ":" + 1)
												.getBytes(), fromNode);
							}
						} else if (data.startsWith(JOINED)) {
							// Capacity is measured on the final list, which includes the host,
							// against noOfAvailablePlayers.
							boolean canJoin = false;
							if (listFinalPlayersName != null) {
								if (listFinalPlayersName.size() < noOfAvailablePlayers) {
									canJoin = true;
								}
							} else {
								canJoin = true;
							}
							if (canJoin) {
								sendTheData(fromChannel, CAN_JOIN.getBytes(),
										fromNode);
								if (listClientsNode == null) {
									listClientsNode = new ArrayList<String>();
									listClientsName = new ArrayList<String>();
								}
								listClientsNode.add(fromNode);
								// The message splits as JOINED, name, hostNode. The node is added
								// to listClientsNode now and the name is added at 514 once it is
								// unique, so both lists line up again.
								String[] tempData = data.split(":");
								String tempClientName = tempData[1];
								String baseName = tempClientName;
								String baseNameLower = tempData[1].toLowerCase()
										.trim();
								tempData[1] = tempData[1].toLowerCase().trim();
								// The name is made unique against the other clients and the host,
								// ignoring case and outer spaces, by appending (n) until nothing
								// matches. With host "Ann", a client named "ann" becomes "ann(1)",
								// or "ann(2)" if "Ann(1)" is also taken. The original casing of
								// the name is kept.
								byte n = 0;
								boolean result;
								do {
									result = false;
									for (byte i = 0; i < listClientsName.size(); i++) {
										String s1 = listClientsName.get(i)
												.toLowerCase().trim();
										if (s1.equals(tempData[1])) {
											result = true;
											break;
										}
									}
									if (!result) {
										if (userName.toLowerCase().trim()
												.equals(tempData[1])) {
											result = true;
										}
									}
									if (result) {
										n++;
										tempData[1] = baseNameLower + "(" + n + ")";
										tempClientName = baseName + "(" + n
												+ ")";
									}
								} while (result);
								serverNode = tempData[2];
								System.out
										.println("serverNode at the time of joined:======"
												+ serverNode);
								listClientsName.add(tempClientName);

								// send final players list to all clients
								sendTheCurrentPlayersListDetailsToAll();

								// refresh the current states to all connected
								// but unJoined nodes
								refreshTheNoOfClientsToAll(fromChannel);
							} else {
								sendTheData(fromChannel,
										CAN_NOT_JOIN.getBytes(), fromNode);
							}
						} else if (data.equals(START_GAME)) {
							resetMode(GAME_PLAY);
						}

						break;
					case CLIENTS_WAITING_FOR_SERVERS:
						// Entries are keyed by node and group name. A new host is added only while
						// its count is below the limit. For a known host, i still holds the match
						// index because the loop broke there, so its count is updated, or the
						// entry is removed once it reports a full group.
						if (data.startsWith(YES)) {
							if (listServersNode == null) {
								listServersNode = new ArrayList<String>();
								listServersName = new ArrayList<String>();
								listServersNoOfClients = new ArrayList<String>();
							}
							String[] tempData = data.split(":");
							String tempServerGroupName = tempData[1];
							boolean ok = true;
							byte i = 0;
							if (listServersNode != null) {
								for (i = 0; i < listServersNode.size(); i++) {
									if (listServersNode.get(i).equals(fromNode)) {
										if (tempServerGroupName
												.equals(listServersName.get(i))) {
											ok = false;
											break;
										}
									}
								}
							}
							if (ok) {
								String noofnodes = tempData[2];
								if (Byte.parseByte(noofnodes) < noOfAvailablePlayers) {
									listServersNode.add(fromNode);
									listServersName.add(tempServerGroupName);
									// Each listed group overwrites userGroupName;
									// setTheJoinedGroupIndex sets it again from the group actually
									// picked.
									userGroupName = tempServerGroupName;
									listServersNoOfClients.add(noofnodes);
								}
							} else {
								// refresh the server
								String noofnodes = tempData[2];
								if (Byte.parseByte(noofnodes) < noOfAvailablePlayers) {
									listServersNoOfClients.set(i, noofnodes);
								} else {
									listServersNoOfClients.remove(i);
									listServersNode.remove(i);
									listServersName.remove(i);
								}
							}
							sendTheCurrentActiveServersDetailsToGameView();
						} else if (data.equals(CAN_JOIN)) {
							goToFinalPlayersListToGameView(CAN_JOIN);
						} else if (data.equals(CAN_NOT_JOIN)) {
							goToFinalPlayersListToGameView(CAN_NOT_JOIN);
							toastMessage = "This group is full!";
							handler.sendEmptyMessage(0);
						} else if (data.equals(DONT_SHOW_ME)) {
							// The host started without this client, so its entry is removed from
							// all three lists.
							int index = listServersNode.indexOf(fromNode);
							if (index > -1) {
								listServersNoOfClients.remove(index);
								listServersNode.remove(index);
								listServersName.remove(index);
								sendTheCurrentActiveServersDetailsToGameView();
							}
						}
						break;
					case SHOW_FINAL_PLAYERS_LIST:
						if (data.equals(START_GAME)) {
							resetMode(GAME_PLAY);
						} else {
							if (data.startsWith(PLAYER_INDEX)) {
								String[] tempData = data.split(":");
								playerIndex = Byte.parseByte(tempData[1]);
								sendThePlayerIndexToGameView(tempData[1]);
							} else if (data.startsWith(PLAYERS_LIST_NODES)) {
								// Both lists are rebuilt from the comma string in host order, so
								// entry i lines up with PLAYER_INDEX i.
								if (listFinalPlayersNodes != null) {
									for (byte i = 0; i < listFinalPlayersNodes
											.size(); i++) {
										listFinalPlayersNodes.remove(i);
									}
									listFinalPlayersNodes = null;
									listFinalPlayersNodes = new ArrayList<String>();
								} else {
									listFinalPlayersNodes = new ArrayList<String>();
								}
								data = data.substring(data.indexOf(":") + 1,
										data.length());
								String[] tempData = data.split(",");
								for (byte i = 0; i < tempData.length; i++) {
									listFinalPlayersNodes.add(tempData[i]);
								}
							} else if (data.startsWith(PLAYERS_LIST_NAMES)) {
								if (listFinalPlayersName != null) {
									for (byte i = 0; i < listFinalPlayersName
											.size(); i++) {
										listFinalPlayersName.remove(i);
									}
									listFinalPlayersName = null;
									listFinalPlayersName = new ArrayList<String>();
								} else {
									listFinalPlayersName = new ArrayList<String>();
								}
								data = data.substring(data.indexOf(":") + 1,
										data.length());
								String[] tempData = data.split(",");
								for (byte i = 0; i < tempData.length; i++) {
									listFinalPlayersName.add(tempData[i]);
								}
								sendTheCurrentJoinedPlayersListNamesToGameView(data);
							} else if (data.equals(START_GAME)) {
								resetMode(GAME_PLAY);
							}
						}
						break;
					case GAME_PLAY:
						// During play, only members of the final seating or the host are heard.
						// Tags that carry deck, card, round, activity, idle-counter, list or toast
						// data also require fromServer. Player actions such as HIT_CARD, STAND,
						// IDLE and RESULT are accepted from any member.
						boolean canReceive = false;
						byte i;
						for (i = 0; i < listFinalPlayersNodes.size(); i++) {
							if (listFinalPlayersNodes.get(i).equals(fromNode)) {
								canReceive = true;
								break;
							}
						}
						boolean fromServer = fromNode.equals(serverNode);
						if (fromServer) {
							canReceive = true;
						}
						if (canReceive) {
							if (data.startsWith(BET_COMPLETED)) {
								String[] tempData = data.split(":");
								sendTheGameBetCompleted(tempData[1]);
							} else if (data.startsWith(INITIAL_CARD_DECK)
									&& fromServer) {
								String[] tempData = data.split(":");
								sendTheInitialCardsDeck(tempData[1]);
							} else if (data.startsWith(ROUND_NO) && fromServer) {
								String[] tempData = data.split(":");
								sendTheRoundNo(tempData[1]);
							} else if (data.startsWith(ACTIVE_PLAYERS)
									&& fromServer) {
								String[] tempData = data.split(":");
								sendTheActivePlayers(tempData[1]);
							} else if (data.startsWith(TEMP_INACTIVE)
									&& fromServer) {
								sendThePlayerAsInactive();
							} else if (data.startsWith(TEMP_ACTIVE)
									&& fromServer) {
								String[] tempData = data.split(":");
								sendThePlayerAsActive(tempData[1]);
							} else if (data.startsWith(INITIAL_CARD_ANIM)
									&& fromServer) {
								// This tag carries two colon-separated fields, so they are joined
								// back together before being passed on.
								String[] tempData = data.split(":");
								sendTheInitialCardsAnim(tempData[1] + ":"
										+ tempData[2]);
							} else if (data.startsWith(HIT_CARD)) {
								String[] tempData = data.split(":");
								sendThePlayerIndexToHitCard(tempData[1]);
							} else if (data.startsWith(DOUBLED_CARD)) {
								String[] tempData = data.split(":");
								sendThePlayerIndexToDoubledCard(tempData[1]);
							} else if (data.startsWith(HIT_CARD_DATA)
									&& fromServer) {
								String[] tempData = data.split(":");
								sendTheHitCardData(tempData[1]);
							} else if (data.startsWith(DOUBLED_CARD_DATA)
									&& fromServer) {
								String[] tempData = data.split(":");
								sendTheDoubledCardData(tempData[1]);
							} else if (data.startsWith(DEAL_CARD_DATA)
									&& fromServer) {
								String[] tempData = data.split(":");
								sendDealCardData(tempData[1]);
							} else if (data.startsWith(STAND)) {
								String[] tempData = data.split(":");
								sendTheStandData(tempData[1]);
							} else if (data.startsWith(SURRENDERED)) {
								String[] tempData = data.split(":");
								sendTheSurrenderedData(tempData[1]);
							} else if (data.startsWith(IDLE)) {
								String[] tempData = data.split(":");
								sendTheIdleData(tempData[1]);
							} else if (data.startsWith(IDLE_COUNTER)
									&& fromServer) {
								String[] tempData = data.split(":");
								sendTheIdleCounter(tempData[1]);
							} else if (data.startsWith(INSURE)) {
								String[] tempData = data.split(":");
								sendTheInsurance(tempData[1]);
							} else if (data.startsWith(RESULT)) {
								String[] tempData = data.split(":");
								sendTheResultData(tempData[1]);
							} else if (data.equals(PERMANENT_DISCONNECT)) {
								// Any member may announce that it has left for good; the node is
								// then never readmitted by onNodeJoined.
								listPermanentDisconnectedNodes.add(fromNode);
							} else if (data.startsWith(DISCONNECTED_NODE_LIST)
									&& fromServer) {
								// The host's list replaces the local one, so clients match the
								// host's view of who is offline.
								String[] tempNodes = data.split(":")[1]
										.split(",");
								listDisconnectedNodes.clear();
								for (i = 0; i < tempNodes.length; i++) {
									listDisconnectedNodes.add(tempNodes[i]);
								}
							} else if (data
									.startsWith(PERMANENT_DISCONNECTED_NODE_LIST)
									&& fromServer) {
								String[] tempNodes = data.split(":")[1]
										.split(",");
								listPermanentDisconnectedNodes.clear();
								for (i = 0; i < tempNodes.length; i++) {
									listPermanentDisconnectedNodes
											.add(tempNodes[i]);
								}
							} else if (data.startsWith(SHOW_THE_TOAST)
									&& fromServer) {
								String[] tempData = data.split(":");
								toastMessage = tempData[1];
								handler.sendEmptyMessage(0);
							}
						}
						break;
					case GAME_COMPLETED:
						break;
					}
					// Unlike the other tags, everything after the first colon is kept, so a result
					// text containing colons arrives whole.
					if (data.startsWith(GAME_RESULT)
							&& fromNode.equals(serverNode)) {
						data = data.substring(data.indexOf(":") + 1,
								data.length());
						toastMessage = data;
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
				}
				isDataReceiving = false;
			}

		}

		@Override
		public void onFileWillReceive(String fromNode, String fromChannel,
				String fileName, String hash, String fileType,
				String exchangeId, long fileSize) {
			System.out.println("[originalName : "
					+ fileName
					+ " from : "
					+ fromNode
					+ " exchangeId : "
					+ exchangeId
					+ " fileSize : "
					+ fileSize
					+ "]");

		}

		@Override
		public void onFileChunkReceived(String node, String channel,
				String fileName, String originalPath, String tmpFilePath,
				String exchangeId, long fileSize, long sentSize) {
		}

		@Override
		public void onFileReceived(String fromNode, String fromChannel,
				String fileName, String hash, String fileType,
				String exchangeId, long fileSize, String tmpFilePath) {

		}

		@Override
		public void onFileChunkSent(String toNode, String toChannel,
				String fileName, String originalPath, String fileType,
				String exchangeId, long fileSize, long sentSize, long ackSize) {
		}

		@Override
		public void onFileSent(String fromNode, String fromChannel,
				String fileName, String hash, String fileType, String exchangeId) {

		}

		@Override
		public void onFileFailed(String fromNode, String fromChannel,
				String fileName, String hash, String exchangeId, int errorCode) {

		}
	};

	/**
	 * The handler uses the looper of the thread running this constructor, so construction must
	 * happen on a thread with a looper, and toasts are shown on that thread.
	 */
	public GroupPlayBlackJack(MainActivity activity) {
		GroupPlayBlackJack.mainActivity = activity;
		try {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					try {
						switch (msg.what) {
						case 0:
							showToast();
							break;
						}
					} catch (Exception e) {
					}
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the API level of the running system.
	 */
	@SuppressLint("NewApi")
	public int getTheOsApiLevel() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Public way to show a toast from outside; the text goes through the same toastMessage slot as
	 * internal messages.
	 */
	public void showTheToast(String toastMsg) {
		this.toastMessage = toastMsg;
		handler.sendEmptyMessage(0);
	}

	private void showToast() {
		// Toasts are suppressed once the game is marked completed.
		if (CHORD_MODE != GAME_COMPLETED) {
			Toast toast = Toast
					.makeText(mainActivity, toastMessage, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	/**
	 * Runs the side effects for entering a mode and only then sets CHORD_MODE. Code called from
	 * here therefore still sees the previous mode.
	 */
	private void resetMode(int mode) {
		switch (mode) {
		case MAIN_MENU:
			leaveTheChannel();
			stopTheChord();
			sendGotoMainMenuToGameView();
			break;
		// Host entry. Clearing listClientsNode is enough for the client lists, because 474
		// recreates both lists whenever listClientsNode is null.
		case SERVER_WAITING_FOR_CLIENTS:
			isServerDisconnected = false;
			isChecking = false;
			System.out
					.println("****************SERVER_WAITING_FOR_CLIENTS********************");
			initializeTheChordAndCreateChannel(mainActivity.getPackageName());
			listClientsNode = null;
			listServersName = null;
			listServersNoOfClients = null;
			listFinalPlayersNodes = null;
			listFinalPlayersName = null;
			playerIndex = 0;
			break;
		case CLIENTS_WAITING_FOR_SERVERS:
			isServerDisconnected = false;
			isChecking = false;
			System.out
					.println("********************CLIENTS_WAITING_FOR_SERVERS********************");
			initializeTheChordAndCreateChannel(mainActivity.getPackageName());
			listServersNode = null;
			listServersName = null;
			listServersNoOfClients = null;
			break;
		case SHOW_FINAL_PLAYERS_LIST:
			if (isCreateGroup) {
				sendTheCurrentPlayersListDetailsToAll();
			}
			break;
		// Each game starts with empty disconnect lists, which isDisconnectedNode and the listener
		// rely on being non-null during play.
		case GAME_PLAY:
			System.out
					.println("***********************GAME_PLAY****************************************");
			if (listDisconnectedNodes != null) {
				for (byte i = 0; i < listDisconnectedNodes.size(); i++) {
					listDisconnectedNodes.remove(i);
				}
			}
			listDisconnectedNodes = null;
			if (listPermanentDisconnectedNodes != null) {
				for (byte i = 0; i < listPermanentDisconnectedNodes.size(); i++) {
					listPermanentDisconnectedNodes.remove(i);
				}
			}
			listPermanentDisconnectedNodes = null;
			listDisconnectedNodes = new ArrayList<String>();
			listPermanentDisconnectedNodes = new ArrayList<String>();
			sendTheGameStartToGameView();
			break;
		case GAME_COMPLETED:
			break;
		}
		CHORD_MODE = mode;
	}

	/**
	 * Host only. Rebuilds the seating with the host first and clients in join order, tells its own
	 * view it is seat 0, then sends each client its index and both lists. For example, host H
	 * "Ann" with clients C1 "Bob" and C2 "Cy" sends "H,C1,C2" and "Ann,Bob,Cy", and PLAYER_INDEX:2
	 * to C2.
	 */
	private void sendTheCurrentPlayersListDetailsToAll() {
		// send final players name to all clients and server and mySelf
		System.out.println("sendTheCurrentPlayersListDetailsToAll 0000000");
		if (isCreateGroup) {
			if (listFinalPlayersNodes != null) {
				for (byte i = 0; i < listFinalPlayersNodes.size(); i++) {
					listFinalPlayersNodes.remove(i);
				}
				listFinalPlayersNodes = null;
				listFinalPlayersNodes = new ArrayList<String>();
			} else {
				listFinalPlayersNodes = new ArrayList<String>();
			}
			if (listFinalPlayersName != null) {
				for (byte i = 0; i < listFinalPlayersName.size(); i++) {
					listFinalPlayersName.remove(i);
				}
				listFinalPlayersName = null;
				listFinalPlayersName = new ArrayList<String>();
			} else {
				listFinalPlayersName = new ArrayList<String>();
			}
			listFinalPlayersNodes.add(serverNode);
			String playersListNodes = serverNode;
			listFinalPlayersName.add(userName);
			if (listClientsNode != null && listClientsNode.size() > 0) {
				System.out.println("sendTheCurrentPlayersListDetailsToAll 1111111");
				playersListNodes += "," + listClientsNode.get(0);
				String playersListNames = listFinalPlayersName.get(0);
				listFinalPlayersNodes.add(listClientsNode.get(0));
				listFinalPlayersName.add(listClientsName.get(0));
				playersListNames += "," + listClientsName.get(0);
				byte i;
				for (i = 1; i < listClientsNode.size(); i++) {
					playersListNodes += "," + listClientsNode.get(i);
					listFinalPlayersNodes.add(listClientsNode.get(i));
					playersListNames += "," + listClientsName.get(i);
					listFinalPlayersName.add(listClientsName.get(i));
				}
				playerIndex = 0;
				System.out
						.println("sendTheCurrentPlayersListDetailsTo sever gameview:=====" + playersListNames);
				sendThePlayerIndexToGameView("0");
				sendTheCurrentJoinedPlayersListNamesToGameView(playersListNames);
				// Starts at 1 because seat 0 is the host, which already updated its own view
				// directly.
				for (i = 1; i < listFinalPlayersNodes.size(); i++) {
					System.out.println("sendTheCurrentPlayersListDetailsToAll:=====" + playersListNames);
					sendTheData(mainActivity.getPackageName(),
							(PLAYER_INDEX + i).getBytes(),
							listFinalPlayersNodes.get(i));
					sendTheData(mainActivity.getPackageName(),
							(PLAYERS_LIST_NODES + playersListNodes).getBytes(),
							listFinalPlayersNodes.get(i));
					sendTheData(mainActivity.getPackageName(),
							(PLAYERS_LIST_NAMES + playersListNames).getBytes(),
							listFinalPlayersNodes.get(i));
				}
			} else {
				// With no clients, only the local view is updated and nothing is sent.
				sendThePlayerIndexToGameView("0");
				sendTheCurrentJoinedPlayersListNamesToGameView(userName);
			}
		}
	}

	private void sendThePlayerIndexToGameView(String index) {
		mainActivity.receiveThePlayerIndex(index);
	}

	private void sendTheCurrentJoinedPlayersListNamesToGameView(
			String listNames) {
		mainActivity.receiveThePlayerList(listNames);
	}

	/**
	 * Client only. Builds entries in the form "Name(count/5)", joined by commas, for example
	 * "Red(2/5),Blue(1/5)", or sends NO_GROUPS_FOUND when the list is empty.
	 */
	private void sendTheCurrentActiveServersDetailsToGameView() {
		if (!isCreateGroup) {
			if (listServersName != null && listServersNoOfClients != null
					&& listServersName.size() > 0) {
				String currentActiveServers = listServersName.get(0) + "("
						+ listServersNoOfClients.get(0) + "/"
						+ this.noOfAvailablePlayers + ")";
				for (byte i = 1; i < listServersName.size(); i++) {
					currentActiveServers += "," + listServersName.get(i) + "("
							+ listServersNoOfClients.get(i) + "/"
							+ this.noOfAvailablePlayers + ")";

				}
				mainActivity.receiveTheGroupNameList(currentActiveServers);
			} else {
				mainActivity.receiveTheGroupNameList(NO_GROUPS_FOUND);
			}
		}
	}

	/**
	 * Only CAN_JOIN advances the mode; either answer clears isChecking so the user can try again.
	 */
	private void goToFinalPlayersListToGameView(String result) {
		mainActivity.goToFinalPlayersList(result);
		if (result.equals(CAN_JOIN)) {
			resetMode(SHOW_FINAL_PLAYERS_LIST);
		}
		this.isChecking = false;
	}

	private void sendTheGameStartToGameView() {
		mainActivity.receiveTheGameToStart();
	}

	private void sendGotoMainMenuToGameView() {
		mainActivity.returnToMainMenu();
	}

	/**
	 * Notifies the activity first, then leaves the channel and stops Chord without sending
	 * anything.
	 */
	private void goToGameModeSelectionToGameView() {
		mainActivity.goToGameModeSelection();
		goToMainMenu();
	}

	private void sendTheGameBetCompleted(String playerIndexWithBet) {
		mainActivity.receiveTheBetCompleted(playerIndexWithBet);
	}

	private void sendTheInitialCardsDeck(String initialCardDeck) {
		mainActivity.receiveTheInitialDecks(initialCardDeck);
	}

	private void sendTheRoundNo(String roundNo) {
		mainActivity.receiveTheRoundNo(roundNo);
	}

	private void sendTheActivePlayers(String activePlayers) {
		mainActivity.receiveTheActivePlayers(activePlayers);
	}

	private void sendThePlayerAsInactive() {
		mainActivity.receiveThePlayerAsInactive();
	}

	private void sendThePlayerAsActive(String chipBalance) {
		mainActivity.receiveThePlayerAsActive(chipBalance);
	}

	private void sendTheInitialCardsAnim(String initialCardAnimData) {
		mainActivity.receiveTheGameInitialCardsAnim(initialCardAnimData);
	}

	private void sendThePlayerIndexToHitCard(String playerIndex) {
		mainActivity.receiveToGetHitCard(playerIndex);
	}

	private void sendThePlayerIndexToDoubledCard(String playerIndex) {
		mainActivity.receiveToGetDoubledCard(playerIndex);
	}

	public void sendTheHitCardData(String cardData) {
		mainActivity.receiveTheHitCardData(cardData);
	}

	public void sendTheDoubledCardData(String cardData) {
		mainActivity.receiveTheDoubledCardData(cardData);
	}

	public void sendDealCardData(String cardData) {
		mainActivity.receiveDealCardData(cardData);
	}

	public void sendTheStandData(String standData) {
		mainActivity.receiveTheStandData(standData);
	}

	public void sendTheSurrenderedData(String surrenderedData) {
		mainActivity.receiveTheSurrenderedData(surrenderedData);
	}

	public void sendTheIdleData(String idlePlayerIndex) {
		mainActivity.receiveThePlayerAsIdle(idlePlayerIndex);
	}

	public void sendTheIdleCounter(String idleCounter) {
		mainActivity.receiveTheIdleCounter(idleCounter);
	}

	public void sendTheInsurance(String playerIndex) {
		mainActivity.receiveTheInsurance(playerIndex);
	}

	public void sendTheResultData(String result) {
		mainActivity.receiveTheResult(result);
	}

	/**
	 * Expects "userName,groupName"; the part after a second comma is ignored, and a missing comma
	 * throws on tempNames[1].
	 */
	public void setTheUserNameAndGroupName(String names) {
		this.isCreateGroup = true;
		String[] tempNames = names.split(",");
		this.userName = tempNames[0];
		this.userGroupName = tempNames[1];
		startTheChord();
	}

	public void setTheUserNameAndJoinWithOtherGroups(String uName) {
		this.isCreateGroup = false;
		this.userName = uName;
		startTheChord();
	}

	/**
	 * Acts only while browsing hosts with no request pending. The index refers to the shown list,
	 * which is in listServersName order, and the request goes to the chosen host's node.
	 */
	public void setTheJoinedGroupIndex(int index) {
		if (CHORD_MODE == CLIENTS_WAITING_FOR_SERVERS) {
			System.out.println("==========setTheJoinedGroupIndex==========="
					+ isChecking);
			if (!isChecking) {
				System.out
						.println("==========setTheJoinedGroupIndex===========");
				isChecking = true;
				this.serverNode = listServersNode.get(index);
				this.userGroupName = listServersName.get(index);
				sendTheData(mainActivity.getPackageName(),
						(JOINED + userName + ":" + serverNode).getBytes(),
						serverNode);
			}

		}
	}

	/**
	 * Requires listDisconnectedNodes, which is created only when entering GAME_PLAY; called
	 * earlier, it throws.
	 */
	public boolean isDisconnectedNode(String node) {
		boolean result = false;
		if (listDisconnectedNodes.indexOf(node) > -1) {
			result = true;
		}
		return result;
	}

	/**
	 * Host only. Switches to GAME_PLAY, sends START_GAME to seats 1 and up, then sends
	 * DONT_SHOW_ME to channel nodes outside the seating so their host lists drop this group.
	 */
	public void setTheGameToStart() {
		if (isCreateGroup) {
			mainActivity.mainView.menuView.stopMenuSounds();
			resetMode(GAME_PLAY);
			byte i;
			for (i = 1; i < listFinalPlayersNodes.size(); i++) {
				sendTheData(mainActivity.getPackageName(), START_GAME.getBytes(),
						listFinalPlayersNodes.get(i));
			}
			List<String> listAll = getTheJoinedNodeList(mainActivity
					.getPackageName());
			for (i = 0; i < listAll.size(); i++) {
				if (listFinalPlayersNodes.indexOf(listAll.get(i)) == -1) {
					sendTheData(mainActivity.getPackageName(),
							DONT_SHOW_ME.getBytes(), listAll.get(i));
				}
			}
		}
	}

	/**
	 * Works for host and clients. The local seat is handed straight to MainActivity, and every
	 * other connected seat receives BET_COMPLETED.
	 */
	public void setTheGameBetCompleted(String indexWithBet) {
		System.out.println("setTheGameTheBetCompleted ==============="
				+ indexWithBet);
		for (byte i = 0; i < listFinalPlayersNodes.size(); i++) {
			if (i != playerIndex) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					sendTheData(mainActivity.getPackageName(),
							(BET_COMPLETED + indexWithBet).getBytes(),
							listFinalPlayersNodes.get(i));
				}
			} else {
				mainActivity.receiveTheBetCompleted(indexWithBet);
			}
		}
	}

	/**
	 * Host-only relay to seats from 1 up that are connected and have isBetCompleted set; seats
	 * without a bet get no round data.
	 */
	public void setTheInitialDeckValues(String cardDeckData) {
		System.out.println("setTheCardDeck12Values ===============" + cardDeckData);
		if (isCreateGroup) {
			for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(INITIAL_CARD_DECK + cardDeckData).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	public void setTheRoundNo(String roundNo) {
		if (isCreateGroup) {
			for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(ROUND_NO + roundNo).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	/**
	 * Seats that bet get the ACTIVE_PLAYERS list, and connected seats that did not bet get
	 * TEMP_INACTIVE instead.
	 */
	public void setThePlayersAsActiveOrInactive(String activePlayersList) {
		if (isCreateGroup) {
			for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(ACTIVE_PLAYERS + activePlayersList).getBytes(),
								listFinalPlayersNodes.get(i));
					} else {
						sendTheData(mainActivity.getPackageName(),
								(TEMP_INACTIVE).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	/**
	 * Sends each connected client its own chip balance from the host's player array, then sets
	 * canStartBet.
	 */
	public void setAllThePlayersAsActive() {
		if (isCreateGroup) {
			for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					sendTheData(
							mainActivity.getPackageName(),
							(TEMP_ACTIVE + mainActivity.mainView.gameView.player[i].chipBalance)
									.getBytes(),
							listFinalPlayersNodes.get(i));
				}
			}
			MainActivity.canStartBet = true;
		}
	}

	public void setTheGameToTakeInitCardsAnim(String cardAnimData) {
		if (isCreateGroup) {
			System.out.println("INITIAL_CARD_ANIM ==============:"
					+ cardAnimData);
			for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(INITIAL_CARD_ANIM + cardAnimData).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	/**
	 * Client only. Asks the host to deal for the given seat; card data only comes back as
	 * HIT_CARD_DATA, which clients accept solely from serverNode.
	 */
	public void getTheCardFromServer(int playerIndex) {
		if (!isCreateGroup) {
			sendTheData(mainActivity.getPackageName(), (HIT_CARD + playerIndex)
					.getBytes(), serverNode);
		}
	}

	public void getTheDoubledCardFromServer(int playerIndex) {
		if (!isCreateGroup) {
			sendTheData(mainActivity.getPackageName(),
					(DOUBLED_CARD + playerIndex).getBytes(), serverNode);
		}
	}

	public void setTheHitCardData(String data) {
		if (isCreateGroup) {
			for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(HIT_CARD_DATA + data).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	public void setTheDoubledCardData(String data) {
		if (isCreateGroup) {
			for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(DOUBLED_CARD_DATA + data).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	public void setTheDealCardData(String data) {
		if (isCreateGroup) {
			for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(DEAL_CARD_DATA + data).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	/**
	 * Goes to every other connected seat; unlike surrender, insurance and result, it ignores
	 * isBetCompleted.
	 */
	public void setThePlayerAsStand(String data) {
		for (byte i = 0; i < listFinalPlayersNodes.size(); i++) {
			if (i != playerIndex) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					sendTheData(mainActivity.getPackageName(), (STAND + data)
							.getBytes(), listFinalPlayersNodes.get(i));
				}
			}
		}
	}

	public void setThePlayerAsSurrendered(String data) {
		for (byte i = 0; i < listFinalPlayersNodes.size(); i++) {
			if (i != playerIndex) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(SURRENDERED + data).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	public void setTheInsuranceBet(String insurePlayerIndex) {
		for (byte i = 0; i < listFinalPlayersNodes.size(); i++) {
			if (i != playerIndex) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(INSURE + insurePlayerIndex).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	/**
	 * Also called by the host from onNodeLeft with the leaver's seat number.
	 */
	public void setThePlayerAsIdle(String data) {
		for (byte i = 0; i < listFinalPlayersNodes.size(); i++) {
			if (i != playerIndex) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					sendTheData(mainActivity.getPackageName(), (IDLE + data)
							.getBytes(), listFinalPlayersNodes.get(i));
				}
			}
		}
	}

	/**
	 * Skips index 0, so no message goes to the host's own seat.
	 */
	public void setTheIdleCounter(String idleCounter) {
		for (byte i = 1; i < listFinalPlayersNodes.size(); i++) {
			if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
				sendTheData(mainActivity.getPackageName(),
						(IDLE_COUNTER + idleCounter).getBytes(),
						listFinalPlayersNodes.get(i));
			}
		}
	}

	public void setThePlayerResult(String data) {
		for (byte i = 0; i < listFinalPlayersNodes.size(); i++) {
			if (i != playerIndex) {
				if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
					if (MainActivity.isBetCompleted[i]) {
						sendTheData(mainActivity.getPackageName(),
								(RESULT + data).getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
	}

	/**
	 * A client announces PERMANENT_DISCONNECT to the other seats, and the host does not. Both then
	 * sleep one second on the calling thread before resetMode(MAIN_MENU) leaves the channel and
	 * stops Chord.
	 */
	public void setTheGameToStop() {
		if (!isCreateGroup) {
			for (byte i = 0; i < listFinalPlayersNodes.size(); i++) {
				if (i != playerIndex) {
					if (!isDisconnectedNode(listFinalPlayersNodes.get(i))) {
						sendTheData(mainActivity.getPackageName(),
								PERMANENT_DISCONNECT.getBytes(),
								listFinalPlayersNodes.get(i));
					}
				}
			}
		}
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		resetMode(MAIN_MENU);
	}

	/**
	 * Same teardown as resetMode(MAIN_MENU) but without telling the activity to return to the
	 * menu.
	 */
	public void goToMainMenu() {
		leaveTheChannel();
		stopTheChord();
		this.CHORD_MODE = MAIN_MENU;
	}

	public void setTheGameAsCompleted() {
		resetMode(GAME_COMPLETED);
	}

	/**
	 * Host only. Sends the result text to nodes that dropped out, which handle GAME_RESULT in any
	 * mode (see 745).
	 */
	public void setTheGameToWin(String result) {
		if (isCreateGroup) {
			for (byte i = 0; i < listDisconnectedNodes.size(); i++) {
				sendTheData(mainActivity.getPackageName(),
						(GAME_RESULT + result).getBytes(),
						listDisconnectedNodes.get(i));
			}
		}
	}

	/**
	 * Picks the waiting mode from isCreateGroup, which the setTheUserName calls set just before.
	 */
	private void startTheChord() {
		if (isCreateGroup) {
			resetMode(SERVER_WAITING_FOR_CLIENTS);
		} else {
			resetMode(CLIENTS_WAITING_FOR_SERVERS);
		}
	}

	/**
	 * Tears down any earlier session first. Events are delivered on the main looper. The interface
	 * loop keeps the last matching value, and it is replaced by 0 when Wi-Fi is connected. Without
	 * Wi-Fi, Chord is stopped again and no channel is joined.
	 */
	private void initializeTheChordAndCreateChannel(String channelName) {
		System.out.println("ChannelName:====================="
				+ channelName);
		leaveTheChannel();
		stopTheChord();
		chordManager = ChordManager.getInstance(mainActivity.getBaseContext());
		chordManager.setHandleEventLooper(mainActivity.getMainLooper());
		// keep-alive timeout of 5 minutes
		chordManager.setNodeKeepAliveTimeout(1000 * 60 * 5);
		List<Integer> interfaceList = chordManager.getAvailableInterfaceTypes();
		for (int interfaceValue : interfaceList) {
			if (interfaceValue == 0) {
				interfaceType = 0;
			} else if (interfaceValue == 2) {
				interfaceType = 2;
			} else if (interfaceValue == 1) {
				interfaceType = 1;
			}
		}
		if (!isWifiConnected()) {
			leaveTheChannel();
			stopTheChord();
			toastMessage = "Wifi is turned off. You have to turn it on.";
			handler.sendEmptyMessage(0);

		} else {
			interfaceType = 0;
			chordManager
					.setNetworkListener(new ChordManager.INetworkListener() {
						@Override
						public void onConnected(int interfaceType) {
							System.out
									.println("============================Network is connected=============================");
						}

						@Override
						public void onDisconnected(int interfaceType) {
							System.out
									.println("=========================Network is disconnected============================");
						}
					});
			// Create WakeLock
			acquireWakeLock();
			// On a start that is not a reconnection, the channel is joined on a separate thread,
			// so iChordChannel is written from that thread, and sends before the join completes
			// fall back to getJoinedChannel.
			chordManager.start(interfaceType, new IChordManagerListener() {
				@Override
				public void onStarted(String name, int reason) {
					System.out.println("Ip address:" + chordManager.getIp());
					System.out.println("Node Name:" + name);
					// 1 means the start was caused by a reconnection
					if (1 == reason) {
						System.out.println("===========STARTED_BY_RECONNECTION=================");
					} else {
						System.out.println("name:" + name);
						System.out.println("channelName:" + channelName);
						if (iChordChannel != null) {
							iChordChannel = null;
						}
						Thread joinThread = new Thread() {
							public void run() {
								iChordChannel = joinTheChannel(channelName);
								if (iChordChannel == null) {
									System.out
											.println("=========Chord started and fail to join private============");
								} else {
									System.out
											.println("=========Chord started and sucess to join private===========");
								}
							}
						};
						joinThread.start();
					}
				}

				// A host in play or waiting returns to the menu view, closing any visible help
				// layout, while a client marks itself inactive. The mode itself is not changed
				// here.
				@Override
				public void onNetworkDisconnected() {
					System.out.println("onNetworkDisconnected()");
					if (mainActivity.getBaseContext() != null) {
						toastMessage = "Now your network is disconnected!";
						handler.sendEmptyMessage(0);
						if (isCreateGroup) {
							if (CHORD_MODE == GAME_PLAY
									|| CHORD_MODE == SERVER_WAITING_FOR_CLIENTS) {
								if (mainActivity.helpMainLayout != null) {
									if (mainActivity.helpMainLayout
											.getVisibility() == View.VISIBLE) {
										mainActivity.helpMainLayout
												.removeAllViews();
										mainActivity.helpMainLayout
												.setVisibility(RelativeLayout.INVISIBLE);
									}
								}
								toastMessage = "Now your network is disconnected, so your game is stopped!";
								handler.sendEmptyMessage(0);
								sendGotoMainMenuToGameView();
							}
						} else {
							toastMessage = "Now your network is disconnected!";
							handler.sendEmptyMessage(0);
							sendThePlayerAsInactive();
						}
					}
				}

				@Override
				public void onError(int error) {
				}
			});
		}
	}

	/**
	 * Waits for any send or receive in progress, then releases the wake lock and stops Chord.
	 * Setting chordManager to null makes later sends log and return false.
	 */
	private void stopTheChord() {
		while (isDataSending || isDataReceiving) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (chordManager != null) {
			try {
				releaseWakeLock();
			} catch (Exception e) {
			}
			chordManager.stop();
			chordManager.setNetworkListener(null);
			chordManager = null;
		}
	}

	/**
	 * A null or empty name falls back to the package name. A null or unnamed result is retried
	 * once, and null is returned if it still fails.
	 */
	private IChordChannel joinTheChannel(String channelName) {
		if (channelName == null || channelName.equals("")) {
			channelName = mainActivity.getPackageName();
		}
		System.out.println("======before JoinChannel()==================="
				+ channelName);
		IChordChannel channelInst = chordManager.joinChannel(channelName,
				ichordChannelListener);
		if (channelInst == null || channelInst.getName().equals("")) {
			System.out
					.println("nullllllllllllllllllllllllllllllll");
			channelInst = chordManager.joinChannel(channelName,
					ichordChannelListener);
		}
		System.out.println("channelInst.getName():" + (channelInst == null ? null : channelInst.getName()));
		System.out.println("=====after JoinChannel()==================="
				+ channelName);
		if (channelInst == null) {
			System.out.println("Fail to joinChannel!");
			channelInst = null;
		} else {
			System.out.println("Success to joinChannel!");
		}
		return channelInst;
	}

	/**
	 * Both branches leave the package-named channel, which is the name every caller here passes
	 * when joining.
	 */
	private void leaveTheChannel() {
		System.out.println("leaveChannel()");
		while (isDataSending || isDataReceiving) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (chordManager != null) {
			if (iChordChannel != null) {
				chordManager.leaveChannel(mainActivity.getPackageName());
				System.out.println("successfully leaveChannel");
			} else {
				chordManager.leaveChannel(mainActivity.getPackageName());
			}
		}
		iChordChannel = null;
	}

	/**
	 * Re-advertises the current count to channel nodes that are not joined clients. With two
	 * clients the count is 3; with none it is 1, sent to every channel node.
	 */
	private void refreshTheNoOfClientsToAll(String fromChannel) {
		System.out
				.println("===========before Refresh the noofclient states to all connected nodes but not joined clients=====================================");
		List<String> tempList = getTheJoinedNodeList(fromChannel);
		if (tempList != null) {
			System.out.println("0000000000000000000000000000000");
			if (listClientsNode != null && listClientsNode.size() > 0) {
				System.out.println("1111111111111111111111111111");
				for (byte i = 0; i < tempList.size(); i++) {
					boolean flag = true;
					for (byte j = 0; j < listClientsNode.size(); j++) {
						if (listClientsNode.get(j).equals(tempList.get(i))) {
							flag = false;
							break;
						}
					}
					System.out.println("22222222222222222222222222");
					if (flag) {
						System.out.println("3333333333333333333333:"
								+ listClientsNode.size());
						sendTheData(
								fromChannel,
								(YES + userGroupName + ":" + (listClientsNode
										.size() + 1)).getBytes(),
								tempList.get(i));
					}
				}
			} else {
				System.out.println("444444444444444444444444444444444");
				for (byte i = 0; i < tempList.size(); i++) {
					sendTheData(fromChannel,
							(YES + userGroupName + ":" + 1).getBytes(),
							tempList.get(i));
				}
			}
		}
		System.out
				.println("===========after Refresh the noofclient states to all connected nodes but not joined clients=====================================");
	}

	/**
	 * Returns true only if Chord accepted the payload, and clears isDataSending on every path. A
	 * missing channel handle is looked up by name first.
	 */
	private boolean sendTheData(String toChannel, byte[] buf, String nodeName) {
		boolean sent = false;
		isDataSending = true;
		if (this.chordManager == null) {
			System.out.println("sendData : mChord IS NULL  !!");
			isDataSending = false;
		} else {
			if (iChordChannel == null) {
				iChordChannel = chordManager.getJoinedChannel(toChannel);
			}

			if (iChordChannel == null) {
				System.out.println("sendData : invalid channel instance");
				isDataSending = false;
			} else if (nodeName == null) {
				System.out.println("sendData : NODE Name IS NULL !!");
				isDataSending = false;
			} else {
				byte[][] payload = { buf };
				System.out.println("sendData : " + new String(buf)
						+ ", des : " + nodeName);
				if (!iChordChannel.sendData(nodeName,
						CHORD_NEXTWAVE_API_MESSAGE_TYPE, payload)) {
					System.out.println("SendData : Fail To SendData");
					isDataSending = false;
				} else {
					System.out
							.println("SendData : Successfully Sent To SendData");
					isDataSending = false;
					sent = true;
				}
			}
		}
		return sent;
	}

	/**
	 * Same flow as sendTheData, but the payload goes to every node on the channel.
	 */
	private boolean sendDataToAll(String toChannel, byte[] buf) {
		boolean sent = false;
		isDataSending = true;
		if (this.chordManager == null) {
			System.out.println("sendDataToAll : chordManager IS NULL  !!");
			isDataSending = false;
		} else {
			if (iChordChannel == null) {
				iChordChannel = chordManager.getJoinedChannel(toChannel);
			}
			if (iChordChannel == null) {
				System.out.println("sendDataToAll : invalid channel instance");
				isDataSending = false;
			} else {
				byte[][] payload = { buf };
				System.out.println("sendDataToAll : " + new String(buf));
				if (!iChordChannel.sendDataToAll(
						CHORD_NEXTWAVE_API_MESSAGE_TYPE, payload)) {
					System.out.println("SendDataToAll : Fail To SendDataToAll");
					isDataSending = false;
				} else {
					isDataSending = false;
					sent = true;
				}
			}
		}
		return sent;
	}

	/**
	 * The lock is created once. Releasing it before acquiring keeps only a single hold, so one
	 * releaseWakeLock call frees it.
	 */
	private void acquireWakeLock() {
		if (mWakeLock == null) {
			PowerManager pm = (PowerManager) mainActivity
					.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
					"SimpleGame Lock");
		}
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		mWakeLock.acquire();
	}

	private void releaseWakeLock() {
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}

	/**
	 * Returns null when no channel handle can be found, and callers check for that before looping.
	 */
	private List<String> getTheJoinedNodeList(String channelName) {
		System.out.println("getJoinedNodeList()");
		List<String> list;
		if (iChordChannel == null) {
			iChordChannel = chordManager.getJoinedChannel(channelName);
		}
		if (iChordChannel == null) {
			System.out.println("getJoinedNodeList() : invalid channel instance-"
					+ channelName);
			list = null;
		} else {
			list = iChordChannel.getJoinedNodeList();
		}
		return list;
	}

	public boolean isWifiConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) mainActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * If Wi-Fi info exists but is not connected, returns the network subtype number as text;
	 * otherwise returns the SSID from WifiManager.
	 */
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public String getTheWifiSubnetTypeName() {
		System.out
				.println("===============getTheWifiSubnetTypeName================");
		String result = "";
		ConnectivityManager connMgr = (ConnectivityManager) mainActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null && !networkInfo.isConnected()) {
			result = String.valueOf(networkInfo.getSubtype());
		} else {
			WifiManager wifiManager = (WifiManager) mainActivity
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			System.out.println("===========wifiInfo.getSSID():"
					+ wifiInfo.getSSID());
			result = wifiInfo.getSSID();
		}

		System.out
				.println("===============getTheWifiSubnetTypeName================:"
						+ result);
		return result;
	}

	public boolean isMobileConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) mainActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return networkInfo != null && networkInfo.isConnected();
	}

	public void showTheWifiSettings() {
		mainActivity.startActivity(new Intent(
				android.provider.Settings.ACTION_WIFI_SETTINGS));
	}

	public void showTheWirelessSettings() {
		mainActivity.startActivity(new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS));
	}

	/**
	 * instance is a per-object field, so each object caches its own separately constructed
	 * GroupPlayBlackJack.
	 */
	public GroupPlayBlackJack getInstance(MainActivity activity) {

		if (instance == null)
			instance = new GroupPlayBlackJack(activity);

		return instance;
	}

	/**
	 * Type 0 acts only in GAME_PLAY or SHOW_FINAL_PLAYERS_LIST. Setting isServerDisconnected stops
	 * further leave handling, and the dialog cannot be dismissed without pressing Ok.
	 */
	private void showAlert(int type) {
		switch (type) {
		case 0:
			if (CHORD_MODE == GAME_PLAY || CHORD_MODE == SHOW_FINAL_PLAYERS_LIST) {
				isServerDisconnected = true;
				mainActivity.mainView.gameView.wantToQuit = false;
				AlertDialog.Builder alert = new AlertDialog.Builder(mainActivity);
				alert.setTitle("BlackJack - Group Play");
				if (mainActivity.helpMainLayout != null) {
					if (mainActivity.helpMainLayout.getVisibility() == View.VISIBLE) {
						mainActivity.helpMainLayout.removeAllViews();
						mainActivity.helpMainLayout
								.setVisibility(RelativeLayout.INVISIBLE);
					}
				}
				alert.setMessage("Group "+ userGroupName
						+ " was disconnected, so game is stopped!");
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// From the seating screen Ok goes back to mode selection and tears
								// down Chord; during play it resets to MAIN_MENU.
								if (CHORD_MODE == SHOW_FINAL_PLAYERS_LIST) {
									goToGameModeSelectionToGameView();
								} else {
									resetMode(MAIN_MENU);
								}
							}
						});
				alert.setCancelable(false);
				alert.show();
			}
			break;
		}
	}
}
