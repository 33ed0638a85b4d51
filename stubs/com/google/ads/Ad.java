// Stand-in for the ad service's ad type (an ad service: not here).
package com.google.ads;

public interface Ad {
}
