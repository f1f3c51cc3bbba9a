// Stand-in for the Playhaven SDK's PHConfig: the credentials every request is sent with.
package com.playhaven.src.common;

public class PHConfig {
    public static String token;
    public static String secret;
}
