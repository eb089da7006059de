/*
 * Waits one second on its own thread, then sends a message with what=100 to the popup's
 * messageHandler. The handler takes it on its own thread. An interrupt skips the message.
 */
package app.popup;

import android.os.Message;

public class LoadingDelayThread extends Thread {

    public final UpdatePopup popup;

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(1000);
            Message message = new Message();
            message.what = 100;
            popup.messageHandler.sendMessage(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public LoadingDelayThread(UpdatePopup popup) {this.popup = popup;}
}
