// Stand-in for the EgamePay billing SDK's exit listener: the answers its exit dialog gives.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
    void exit();

    void cancel();
}
