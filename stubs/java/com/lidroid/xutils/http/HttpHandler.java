/* Stand-in for xUtils 2's HttpHandler: the handle HttpUtils returns for a request under way. */
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
