// Stand-in for the EgamePay billing SDK's pay listener: the answers a payment gets.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
    void paySuccess(Map<String, String> extraMap);

    void payFailed(Map<String, String> extraMap, int errorCode);

    void payCancel(Map<String, String> extraMap);
}
