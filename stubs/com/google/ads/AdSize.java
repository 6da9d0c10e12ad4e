/* Stand-in for the ad SDK (com.google.ads), which is not available here: it serves no ad. */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
