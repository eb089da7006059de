/*
 * Holds the rain view controller and its container so the render thread can show the texture view
 * when drawing starts and tear it down when it stops. Both methods are posted to the UI thread.
 */
package app.cytelix.render;

import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

public class RainRenderListener implements CyteLixRenderThread.RenderListener {
    public final CyteLixRainView controller;
    public final ViewGroup container;

    public RainRenderListener(CyteLixRainView controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
    }

    public void showTextureView() {
        controller.textureView.setVisibility(View.VISIBLE);
        // fail fast when no listener is attached
        if (controller.listener == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Notifies the controller's listener first, even if the view is already gone. It then detaches
     * and removes the view and clears the controller's references, so a second call only repeats
     * the notify.
     */
    public void removeTextureView(ViewGroup group) {
        controller.listener.onFinish();
        TextureView textureView = controller.textureView;
        if (textureView != null) {
            textureView.setVisibility(View.GONE);
            controller.textureView.setSurfaceTextureListener(null);
            group.removeView(controller.textureView);
            controller.textureView = null;
            controller.renderThread = null;
            controller.rendering = false;
            Log.i("xyz", "gift rain remove textureView");
        }
    }
}
