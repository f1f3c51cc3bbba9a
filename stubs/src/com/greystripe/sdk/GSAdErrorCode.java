// Stand-in for the Greystripe SDK's GSAdErrorCode.
package com.greystripe.sdk;

public enum GSAdErrorCode {
    NO_AD
}
