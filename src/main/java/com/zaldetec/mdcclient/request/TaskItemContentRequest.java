/*
 * A request that differs from BaseRequest only by returning a fixed endpoint name as its URL.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;

public class TaskItemContentRequest extends BaseRequest {
	public TaskItemContentRequest(Context pContext) {
		super(pContext);
	}

	@Override
	public String getRequestUrl() {
		// Every instance returns this same string, whatever context it was built with.
		return "App.Task_Task.Task_info";
	}
}
