// Stand-in for the game platform's SDK callback, which is not here.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {

	void onResponse(String response);

}
