// Stand-in for the Zeus ad SDK's ad types, which no registry serves.
package com.zeus.sdk.ad.base;

public enum AdType { NATIVE, VIDEO, INTERSTITIAL }
