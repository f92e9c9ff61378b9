// Stand-in for China Telecom's pay SDK listener, which is not here.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int code);

	void payCancel(Map<String, String> params);

}
