// Stand-in for the Zeus ad SDK's callback types, which no registry serves.
package com.zeus.sdk.ad.base;

public enum AdCallbackType { ON_REWARD }
