/* Stand-in for the ad SDK (com.google.ads), which is not available here: it serves no ad. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR, INTERNAL_ERROR, INVALID_REQUEST
	}
}
