/*
 * Subclass of xUtils RequestParams that adds nothing; the constructor only calls super.
 */
package com.raldero.http;

import com.lidroid.xutils.http.RequestParams;

public class CDJRequestParams extends RequestParams {

	public CDJRequestParams() {
		super();
	}

}
