/*
 * Empty reply type; having no fields, it keeps no value from the reply.
 */
package com.valtevio.android.data.restful.response;

public class ChumsWhitelistSuccess {
}
