// Stand-in for the ad service's request (an ad service: not here).
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
