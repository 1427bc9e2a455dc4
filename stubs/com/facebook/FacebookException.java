/*
 * Stand-in for com.facebook.FacebookException, the Facebook SDK's error. Nothing here fails, so
 * none is thrown or reported.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
